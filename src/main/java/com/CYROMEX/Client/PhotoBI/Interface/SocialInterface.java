/*
 * Declares the app's HTTP API as a Retrofit interface, where each method maps to one POST endpoint
 * whose path is resolved against the base URL of the Retrofit instance that creates the
 * implementation. Calling a method only builds a Call. No request goes out until the caller runs
 * execute or enqueue on it, and each Call can run once. Eleven methods send url-encoded form
 * fields, and getEditProfile sends a multipart body with a file part. Five methods also pass an
 * Authorization header, sent exactly as the caller supplies it.
 */
package com.CYROMEX.Client.PhotoBI.Interface;

import com.CYROMEX.Client.PhotoBI.Model.ContctUs.ContactUs;
import com.CYROMEX.Client.PhotoBI.Model.DownLoadImage.Download;
import com.CYROMEX.Client.PhotoBI.Model.DownloadImageList.DownloadImageList;
import com.CYROMEX.Client.PhotoBI.Model.Editprofile1.Profile1;
import com.CYROMEX.Client.PhotoBI.Model.Favorite.Favorite;
import com.CYROMEX.Client.PhotoBI.Model.FavoriteList.Favoritelist;
import com.CYROMEX.Client.PhotoBI.Model.GetImageDetail.ImageDetail;
import com.CYROMEX.Client.PhotoBI.Model.New.NewImage;
import com.CYROMEX.Client.PhotoBI.Model.SearchWallper.SearchWallPaper;
import com.CYROMEX.Client.PhotoBI.Model.SubCategoryList.CategoryList;
import com.CYROMEX.Client.PhotoBI.Model.allCategoty.AllCategory1;
import com.CYROMEX.Client.PhotoBI.Model.sociallogin.SocialLogin;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SocialInterface {

    /**
     * Sends the profile fields from a social sign-in. The field keys, including loggined_by, are
     * sent exactly as written, and the reply is converted into SocialLogin.
     */
    @FormUrlEncoded
    @POST("social_login")
    Call<SocialLogin> getUserData(@Field("first_name") String name,
                                  @Field("last_name") String lname,
                                  @Field("email") String email,
                                  @Field("photo") String profilephot,
                                  @Field("social_token") String token,
                                  @Field("loggined_by") String loggined_by,
                                  @Field("device") String devicetoken);

    /**
     * The key here is User_id with a capital U, unlike the user_id key the other endpoints use;
     * form keys are sent as written.
     */
    @FormUrlEncoded
    @POST("get_all_categories")
    Call<AllCategory1> getCategory(@Field("User_id") String User_id);
    /**
     * getSubCategotyList, getNew and getSearchWallpaper share one shape: a selector (cat_id, type
     * or keyword), the user id and next_id, each sent as a plain string.
     */
    @FormUrlEncoded
    @POST("categoryImageList")
    Call<CategoryList> getSubCategotyList(@Field("cat_id") String cat_id,
                                          @Field("user_id") String user_id,
                                          @Field("next_id") String next_id);

    @FormUrlEncoded
    @POST("latest_image")
    Call<NewImage> getNew(@Field("type") String type,
                          @Field("user_id") String user_id,
                          @Field("next_id") String next_id);
    @FormUrlEncoded
    @POST("search")
    Call<SearchWallPaper> getSearchWallpaper(@Field("keyword") String keyword,
                                             @Field("user_id") String user_id,
                                             @Field("next_id") String next_id);

    /**
     * Retrofit matches parameters by annotation, not by position, so the Authorization header can
     * sit anywhere in the list. getDownloadImageList places it between two fields and still sends
     * it as a header.
     */
    @FormUrlEncoded
    @POST("getImage")
    Call<ImageDetail> getImageDetail(@Field("user_id") String user_id,
                                     @Field("wallpaper_id") String wallpaper_id,
                                     @Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("userFavourite")
    Call<Favorite> getfavorite(@Field("user_id") String userId,
                               @Field("wallpaper_id") String wallPaperId, @Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("download_image")
    Call<Download> getDownloadImage(@Field("user_id") String userId,
                                    @Field("wallpaper_id") String wallPaperId, @Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("downloadImageList")
    Call<DownloadImageList> getDownloadImageList(@Field("user_id") String userId, @Header("Authorization") String authorization,
                                                 @Field("next_id") String next_id);

    @FormUrlEncoded
    @POST("favouriteImageList")
    Call<Favoritelist> getFavoriteList(@Field("user_id") String userId,
                                       @Field("next_id") String next_id, @Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("contacts")
    Call<ContactUs> sendContactDetail(@Field("name") String name,
                                      @Field("email") String email,
                                      @Field("subject") String subject,
                                      @Field("message") String message);

    @Multipart
    @POST("updateProfile")
    Call<Profile1> getEditProfile(@Part("id") String id,
                                  @Part("first_name") String first_name,
                                  @Part("last_name") String last_name,
                        @Part MultipartBody.Part file);


}
