package com.CYROMEX.Client.PhotoBI.Model;

public class Globle {

    public static int selected;

    // Tests and the start point this at the API stand-in server's url().
    public static String BASE_URL = "http://203.0.113.10:3007/api/";
}
