/*
 * Declares the app's server endpoints as a Retrofit service interface: Retrofit generates the
 * implementation, and each method only builds a Call that sends nothing until the caller executes
 * or enqueues it. Paths carry no leading slash, so they resolve under the path of the base URL
 * held by the Retrofit instance. Requests take one of three shapes: query parameters on GET and
 * DELETE, form-url-encoded fields on POST, and multipart bodies where named RequestBody parts
 * carry text and unnamed MultipartBody.Part arguments carry files. Several updates go out as POST
 * with a _method value beside the data. The two nested classes wrap addComment and setFollow with
 * fixed default arguments.
 */
package app.network;

import ir.welrovik.app.android.boster.play.models.responses.AddAirDropResponse;
import ir.welrovik.app.android.boster.play.models.responses.AddCommentResponse;
import ir.welrovik.app.android.boster.play.models.responses.AddCompetitionResponse;
import ir.welrovik.app.android.boster.play.models.responses.AddLiveResponse;
import ir.welrovik.app.android.boster.play.models.responses.AddPostResponse;
import ir.welrovik.app.android.boster.play.models.responses.AddShopResponse;
import ir.welrovik.app.android.boster.play.models.responses.CategoryResponse;
import ir.welrovik.app.android.boster.play.models.responses.ChangeBasketCount;
import ir.welrovik.app.android.boster.play.models.responses.ClanMembershipRequestsResponse;
import ir.welrovik.app.android.boster.play.models.responses.ClansListResponse;
import ir.welrovik.app.android.boster.play.models.responses.CommentsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.ConnectWalletResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.FavoriteTagsResponse;
import ir.welrovik.app.android.boster.play.models.responses.FollowersResponse;
import ir.welrovik.app.android.boster.play.models.responses.GameDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GamesResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetAdevtiseMainResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetAirDropDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetAirDropListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetBasketResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetClanDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsAwardResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsBracketResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsGroupResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsLadderResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsLeagueResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsMainResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsMatchesResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsPlayersResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsProtestsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsTeam20Response;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsWinnersResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetConversationsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCurrenciesResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetExplorePageResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetGameMainResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetLiveMainResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetLivesListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetMatchDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetMatchMakingResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetMatchesListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetMatchmakingDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetMessagesResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetNewsDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetNewsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetNftDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetNftListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetOrderDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetOrdersListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetPostsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetProductDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetProductsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetShopDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetShopMainResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetShopsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetTeamDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetTermsResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetUserAuthStepsResponse;
import ir.welrovik.app.android.boster.play.models.responses.LikeDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.LiveDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.LoginResponse;
import ir.welrovik.app.android.boster.play.models.responses.NotificationsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.PaymentMainResponse;
import ir.welrovik.app.android.boster.play.models.responses.PaymentStartResponse;
import ir.welrovik.app.android.boster.play.models.responses.PostDetailsResponse;
import ir.welrovik.app.android.boster.play.models.responses.PromotionsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.RegisterCompetitionTeamResponse;
import ir.welrovik.app.android.boster.play.models.responses.SearchResponse;
import ir.welrovik.app.android.boster.play.models.responses.SendMessageResponse;
import ir.welrovik.app.android.boster.play.models.responses.SignupMatchMakingResponse;
import ir.welrovik.app.android.boster.play.models.responses.SignupResponse;
import ir.welrovik.app.android.boster.play.models.responses.StartAppResponse;
import ir.welrovik.app.android.boster.play.models.responses.SubmitOrderResponse;
import ir.welrovik.app.android.boster.play.models.responses.TagsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.TransactionsResponse;
import ir.welrovik.app.android.boster.play.models.responses.UserProfileResponse;
import ir.welrovik.app.android.boster.play.models.responses.VerifyResponse;
import ir.welrovik.app.android.boster.play.models.responses.WithdrawalMainResponse;
import ir.welrovik.app.android.boster.play.models.responses.WithdrawalRequestResponse;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BosterApi {

    /**
     * All four values travel in the URL query string of a GET rather than in a body. appVersion
     * and settingsVersion are primitives and always present; a null token or device string removes
     * that key from the query instead of sending it empty.
     */
    @GET("app/start")
    Call<StartAppResponse> startApp(
            @Query("app_version") int appVersion,
            @Query("settings_version") int settingsVersion,
            @Query("firebase_token") String firebaseToken,
            @Query("device_info") String deviceInfo
    );

    @GET("user/info")
    Call<UserProfileResponse> getUserInfo();

    /**
     * Uses the same path as getUserInfo but as a multipart POST, and the _method part carries
     * whatever verb the caller wants applied, so it must be built as a RequestBody like the text
     * fields. avatar and cover are unnamed parts that must already carry their own form name, for
     * example built with MultipartBody.Part.createFormData. Passing null for either leaves that
     * image out, so a text-only edit sends only text parts. Part order in the body follows
     * parameter order.
     */
    @Multipart
    @POST("user/info")
    Call<UserProfileResponse> updateUserInfo(
            @Part("_method") RequestBody method,
            @Part("username") RequestBody username,
            @Part("name") RequestBody name,
            @Part("bio") RequestBody bio,
            @Part("channel_name") RequestBody channelName,
            @Part MultipartBody.Part avatar,
            @Part MultipartBody.Part cover
    );

    /**
     * A POST with no body parameter: Retrofit sends an empty body, so the result depends only on
     * the authenticated request itself and on the response type.
     */
    @POST("user/wallet")
    Call<ConnectWalletResponse> connectWallet();

    /**
     * The user id fills the path and the other two ints go into the query. isFollowers is an int
     * rather than a boolean, so it is sent as a number such as 1 or 0; a boolean parameter would
     * be sent as the text true or false instead.
     */
    @GET("follow/{id}")
    Call<FollowersResponse> getFollowers(
            @Path("id") int userId,
            @Query("loaded_count") int loadedCount,
            @Query("followers") int isFollowers
    );

    /**
     * followedId is the only boxed field, so a null id drops the id key while status,
     * removeFollower and forPromotion are always sent. The followUser helper in DefaultImpls calls
     * this with forPromotion fixed at 0.
     */
    @FormUrlEncoded
    @POST("follow")
    Call<EnhancedResponse> setFollow(
            @Field("id") Integer followedId,
            @Field("status") int followed,
            @Field("remove_follower") int removeFollower,
            @Field("for_promotion") int forPromotion
    );

    /**
     * Passing null for userId does not fetch a default profile; because it fills a path segment,
     * Retrofit rejects the request with IllegalArgumentException.
     */
    @GET("user/profile/{id}")
    Call<UserProfileResponse> getUserProfile(
            @Path("id") Integer userId
    );

    /**
     * id is primitive and always sent, while blockerId, blockerType and block are boxed, so one
     * method covers requests with any of those three fields present or absent.
     */
    @FormUrlEncoded
    @POST("block")
    Call<EnhancedResponse> blockUser(
            @Field("id") int id,
            @Field("blocker_id") Integer blockerId,
            @Field("blocker_type") String blockerType,
            @Field("block") Integer block
    );

    /**
     * Every text field is a named RequestBody part, so callers wrap each string, for example with
     * RequestBody.create and a text media type, and any null field is omitted. image is the only
     * unnamed part and must carry its own form name; a null image yields a text-only multipart
     * form.
     */
    @Multipart
    @POST("user/signup")
    Call<SignupResponse> signUp(
            @Part("name") RequestBody name,
            @Part("username") RequestBody username,
            @Part("email") RequestBody email,
            @Part("phonenumber") RequestBody phonenumber,
            @Part("password") RequestBody password,
            @Part("channel_name") RequestBody channel_name,
            @Part("invitation_token") RequestBody token,
            @Part("unique_id") RequestBody unique_id,
            @Part MultipartBody.Part image
    );

    /**
     * Form-url-encoded: each String becomes a name=value pair that Retrofit URL-encodes, and null
     * values are dropped, so a missing push token or unique id produces a request without that key
     * rather than with an empty value.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("firebase_token") String fireBaseToken,
            @Field("device_info") String deviceInfo,
            @Field("unique_id") String androidId
    );

    /**
     * The phone number goes into the query string of a GET; passing null sends a bare
     * user/verify/resend with no parameter at all.
     */
    @GET("user/verify/resend")
    Call<EnhancedResponse> resendVerification(
            @Query("phonenumber") String phonenumber
    );

    @FormUrlEncoded
    @POST("user/phone/verify")
    Call<VerifyResponse> verifyPhone(
            @Field("phonenumber") String phonenumber,
            @Field("token") String token,
            @Query("firebase_token") String firebaseToken,
            @Query("device_info") String deviceInfo
    );

    /**
     * Sent as POST; method is an ordinary form field that the caller fills with the verb to apply.
     * The new password and its confirmation are both sent exactly as passed, without any
     * comparison on the client side of this interface.
     */
    @FormUrlEncoded
    @POST("user/password")
    Call<EnhancedResponse> changePassword(
            @Field("_method") String method,
            @Field("old_password") String oldPassword,
            @Field("new_password") String newPassword,
            @Field("new_password_confirmation") String confirmPassword
    );

    /**
     * The password travels under the key new here but under the key password in
     * validatePasswordRecovery below; both keys are fixed by the annotations, so the two calls
     * cannot share a field name without changing the wire format.
     */
    @FormUrlEncoded
    @POST("user/password/recovery")
    Call<EnhancedResponse> requestPasswordRecovery(
            @Field("email_or_phone") String emailOrPhone,
            @Field("new") String password
    );

    @FormUrlEncoded
    @POST("user/password/recovery/validation")
    Call<EnhancedResponse> validatePasswordRecovery(
            @Field("email_or_phone") String emailOrPhone,
            @Field("validation_code") String code,
            @Field("password") String password
    );

    /**
     * All tags travel in one form field as a single string, so the caller must join them into one
     * text before calling. A null string leaves the form body with no fields.
     */
    @FormUrlEncoded
    @POST("tag/favorite")
    Call<EnhancedResponse> addFavoriteTags(
            @Field("tags") String tags
    );

    @GET("tag/favorite")
    Call<FavoriteTagsResponse> getFavoriteTags();

    /**
     * The search text goes under the query key tag; null drops the key and requests tag with no
     * query string.
     */
    @GET("tag")
    Call<TagsListResponse> getTags(
            @Query("tag") String tag
    );

    /**
     * Like connectWallet, a POST without parameters, so Retrofit sends an empty body.
     */
    @POST("user/auth/rules")
    Call<EnhancedResponse> acceptAuthRules();

    @GET("user/auth/step/rules")
    Call<GetTermsResponse> getAuthStepRules();

    @GET("user/auth/steps")
    Call<GetUserAuthStepsResponse> getAuthSteps();

    /**
     * Two named text parts are followed by three unnamed image parts; each image must carry its
     * own form name since the annotation gives none, and any null image is skipped, so the body
     * holds from zero to three files.
     */
    @Multipart
    @POST("user/auth/id_card")
    Call<EnhancedResponse> submitIdCard(
            @Part("name") RequestBody name,
            @Part("national_code") RequestBody code,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3
    );

    /**
     * The images RequestBody is sent first as a text part named images; then Retrofit adds each
     * element of imageParts as its own part in list order. An empty list adds no files, and a null
     * list is skipped like any other null part.
     */
    @Multipart
    @POST("user/auth/birth_certificate")
    Call<EnhancedResponse> submitBirthCertificate(
            @Part("images") RequestBody images,
            @Part ArrayList<MultipartBody.Part> imageParts
    );

    /**
     * All four account values are Strings, so card, IBAN and account numbers keep leading zeros
     * and any formatting exactly as the caller passes them; a null value drops its field.
     */
    @FormUrlEncoded
    @POST("user/auth/bank_account")
    Call<EnhancedResponse> submitBankAccount(
            @Field("bank_name") String bankName,
            @Field("iban_number") String ibanNumber,
            @Field("card_number") String cardNumber,
            @Field("account_number") String accountNumber
    );

    /**
     * Only file parts are declared. If both images are null the multipart body would have no
     * parts, and OkHttp's MultipartBody.Builder throws IllegalStateException when the request is
     * built, so at least one image must be supplied.
     */
    @Multipart
    @POST("user/auth/utility_bill")
    Call<EnhancedResponse> submitUtilityBill(
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2
    );

    /**
     * The older single-form verification (UserVerificationActivity): the text fields and both
     * images in one request. image and selfie are unnamed parts carrying their own form names
     * ("image", "selfie"); a null one is left out.
     */
    @Multipart
    @POST("user/verification")
    Call<EnhancedResponse> requestVerification(
            @Part("name") RequestBody name,
            @Part("national_code") RequestBody nationalCode,
            @Part("bank_name") RequestBody bankName,
            @Part("iban_number") RequestBody ibanNumber,
            @Part("card_number") RequestBody cardNumber,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part selfie
    );

    @GET("chat/conversation")
    Call<GetConversationsResponse> getConversations();

    /**
     * The conversation is chosen by targetType and targetId together. A null targetId drops that
     * key, while loadedCount, a primitive, is always sent, 0 included.
     */
    @GET("chat/message")
    Call<GetMessagesResponse> getChatMessages(
            @Query("target_type") String targetType,
            @Query("target_id") Integer targetId,
            @Query("loaded_count") int loadedCount
    );

    /**
     * Two methods post to chat/message: this form-encoded one sends the message as a text field,
     * while sendChatMessageMultipart sends it as an unnamed file part, so the request encoding,
     * not the path, tells them apart. Both return SendMessageResponse.
     */
    @FormUrlEncoded
    @POST("chat/message")
    Call<SendMessageResponse> sendChatMessage(
            @Field("target_type") String targetType,
            @Field("target_id") Integer targetId,
            @Field("message") String message,
            @Field("message_type") String messageType
    );

    /**
     * targetId is a RequestBody here, so a numeric id has to be turned into text before wrapping.
     * message has no name in its annotation and must carry its own form name, since Retrofit takes
     * the name from the part itself.
     */
    @Multipart
    @POST("chat/message")
    Call<SendMessageResponse> sendChatMessageMultipart(
            @Part("target_type") RequestBody targetType,
            @Part("target_id") RequestBody targetId,
            @Part MultipartBody.Part message,
            @Part("message_type") RequestBody messageType
    );

    /**
     * Both ids are Strings here, unlike the Integer target ids of the other chat calls, so callers
     * convert numbers to text first; lastMessageId can be omitted with null.
     */
    @FormUrlEncoded
    @POST("chat/finish")
    Call<EnhancedResponse> finishChat(
            @Field("target_id") String targetId,
            @Field("last_message_id") String lastMessageId
    );

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "chat", hasBody = true)
    Call<EnhancedResponse> deleteChats(
            @Field("target_id") JSONArray targetId,
            @Field("target_type") String targetType
    );

    /**
     * Takes the ids as one preformatted string rather than a JSONArray, posted to chat/delete; the
     * caller builds that text.
     */
    @FormUrlEncoded
    @POST("chat/delete")
    Call<EnhancedResponse> deleteChat(
            @Field("ids") String ids
    );

    /**
     * id is primitive, so it is always sent; a null type or text removes only that field.
     */
    @FormUrlEncoded
    @POST("report")
    Call<EnhancedResponse> reportContent(
            @Field("type") String type,
            @Field("id") int id,
            @Field("text") String text
    );

    @GET("notification")
    Call<NotificationsListResponse> getNotifications(
            @Query("loaded_count") int loadedCount
    );

    /**
     * Multipart although every declared part is text: no file part exists, so no media is uploaded
     * by this call. A null field is left out, and if every argument is null the body has no parts
     * and OkHttp throws IllegalStateException when building it.
     */
    @Multipart
    @POST("post")
    Call<AddPostResponse> createPost(
            @Part("title") RequestBody title,
            @Part("desc") RequestBody desc,
            @Part("youtube_link") RequestBody youtubeLink,
            @Part("type") RequestBody type,
            @Part("tags") RequestBody tags,
            @Part("category_id") RequestBody categoryId
    );

    /**
     * postId fills the path and is primitive; the remaining values go as form fields of a POST,
     * with the verb to apply carried in the _method field. A null desc or title drops that field.
     */
    @FormUrlEncoded
    @POST("post/{id}")
    Call<EnhancedResponse> updatePost(
            @Path("id") int postId,
            @Field("_method") String method,
            @Field("desc") String desc,
            @Field("title") String title
    );

    /**
     * postId fills a path segment, so null is rejected with IllegalArgumentException rather than
     * sent.
     */
    @DELETE("post/{id}")
    Call<EnhancedResponse> deletePost(
            @Path("id") Integer postId
    );

    /**
     * width and appVersion are primitives in the query, so every request carries them, 0 included.
     */
    @GET("post/{id}")
    Call<PostDetailsResponse> getPostDetails(
            @Path("id") int postId,
            @Query("width") int width,
            @Query("app_version") int appVersion
    );

    @GET("post/explore")
    Call<GetExplorePageResponse> getExplore();

    /**
     * fromHome and loadedCount are primitives and always present; sort and sortType disappear from
     * the query when null.
     */
    @GET("post/home")
    Call<GetPostsResponse> getHomePosts(
            @Query("loaded_count") int loadedCount,
            @Query("sort") String sort,
            @Query("sort_type") String sortType,
            @Query("from_home") int fromHome
    );

    /**
     * Only loadedCount and justFollowings are always sent; tagId, userId, sort, sortType and
     * categoryId vanish from the query when null, so a caller wanting one filter passes null for
     * the rest. For example getPosts(0, 0, 5, null, null, null, null) sends
     * post?loaded_count=0&just_followings=0&tag_id=5.
     */
    @GET("post")
    Call<GetPostsResponse> getPosts(
            @Query("loaded_count") int loadedCount,
            @Query("just_followings") int justFollowings,
            @Query("tag_id") Integer tagId,
            @Query("user_id") Integer userId,
            @Query("sort") String sort,
            @Query("sort_type") String sortType,
            @Query("category_id") String categoryId
    );

    /**
     * Both values go into the query and Retrofit percent-encodes them, so spaces and non-ASCII
     * characters in the search text are encoded in the URL.
     */
    @GET("search")
    Call<SearchResponse> search(
            @Query("query") String query,
            @Query("type") String type
    );

    /**
     * Both fields are boxed, so a null forPromotion sends only the id.
     */
    @FormUrlEncoded
    @POST("post/view")
    Call<EnhancedResponse> recordPostView(
            @Field("id") Integer postId,
            @Field("for_promotion") Integer forPromotion
    );

    /**
     * forPromotion is primitive and always sent. The live comment helpers below call this with
     * targetType live and forPromotion 0.
     */
    @FormUrlEncoded
    @POST("comment")
    Call<AddCommentResponse> addComment(
            @Field("target_type") String targetType,
            @Field("target_id") Integer targetId,
            @Field("comment") String comment,
            @Field("for_promotion") int forPromotion
    );

    @GET("post/comment/{id}")
    Call<CommentsListResponse> getPostComments(
            @Path("id") int postId,
            @Query("loaded_count") int loadedCount
    );

    @DELETE("comment/{id}")
    Call<EnhancedResponse> deleteComment(
            @Path("id") Integer id
    );

    /**
     * One endpoint for several kinds of target: the same numeric id is read together with the type
     * string, so the pair, not the id alone, names what is liked.
     */
    @FormUrlEncoded
    @POST("like")
    Call<EnhancedResponse> setLike(
            @Field("id") Integer id,
            @Field("status") int status,
            @Field("type") String type
    );

    @GET("like/{id}")
    Call<LikeDetailsResponse> getLikeDetails(
            @Path("id") int likeId
    );

    @FormUrlEncoded
    @POST("advertise/finish")
    Call<EnhancedResponse> finishAdvertise(
            @Field("advertise_id") Integer id,
            @Field("post_id") Integer postId
    );

    @FormUrlEncoded
    @POST("donate")
    Call<EnhancedResponse> sendDonation(
            @Field("post_id") Integer postId,
            @Field("coins") int coins,
            @Field("type") String type
    );

    /**
     * shopId is optional; with null the query carries only type.
     */
    @GET("category")
    Call<CategoryResponse> getCategories(
            @Query("type") String type,
            @Query("shop_id") Integer shopId
    );

    @GET("promotion")
    Call<PromotionsListResponse> getPromotions(
            @Query("type") String type,
            @Query("loaded_count") int loadedCount
    );

    /**
     * amount is an int while coins and budget are Strings, so those two are sent exactly as the
     * caller formats them and can each be removed by passing null.
     */
    @FormUrlEncoded
    @POST("promotion")
    Call<EnhancedResponse> createPromotion(
            @Field("type") String type,
            @Field("target_id") String targetId,
            @Field("amount") int amount,
            @Field("coins") String coins,
            @Field("budget") String budget
    );

    @GET("transaction")
    Call<TransactionsResponse> getTransactions();

    @GET("payment/main")
    Call<PaymentMainResponse> getPaymentMain();

    /**
     * coins is primitive, so this request always carries a coins value.
     */
    @FormUrlEncoded
    @POST("payment/start")
    Call<PaymentStartResponse> startPayment(@Field("coins") int coins);

    /**
     * checkMyketPayment and checkCafeBazaarPayment post to the same payment/check path with the
     * same response type and differ only in the form key that carries the token. The type field is
     * passed by the caller too, so the caller must keep type and the chosen method consistent.
     */
    @FormUrlEncoded
    @POST("payment/check")
    Call<PaymentStartResponse> checkMyketPayment(
            @Field("type") String type,
            @Field("myket_token") String token,
            @Field("coins") int coins
    );

    @FormUrlEncoded
    @POST("payment/check")
    Call<PaymentStartResponse> checkCafeBazaarPayment(
            @Field("type") String type,
            @Field("cafebazaar_token") String token,
            @Field("coins") int coins
    );

    /**
     * Posts to payment/check/app rather than payment/check and identifies the payment by a numeric
     * id instead of a token.
     */
    @FormUrlEncoded
    @POST("payment/check/app")
    Call<PaymentStartResponse> checkAppPayment(@Field("payment_id") int paymentId);

    /**
     * withConsoles is an Integer flag; null removes it from the query.
     */
    @GET("game")
    Call<GamesResponse> getGames(
            @Query("with_consoles") Integer withConsoles
    );

    @GET("game/main")
    Call<GetGameMainResponse> getGameMain();

    /**
     * The id is a String path value; Retrofit percent-encodes it, including any slash, so it
     * always stays a single path segment.
     */
    @GET("game/{id}")
    Call<GameDetailsResponse> getGameDetails(
            @Path("id") String gameId
    );

    /**
     * Every filter is boxed or a String, so any combination can be left out; passing null for all
     * of them sends a bare competition request. costFrom and costTo are Strings and are sent as
     * typed.
     */
    @GET("competition")
    Call<GetCompetitionsResponse> getCompetitions(
            @Query("game_id") String gameId,
            @Query("console_id") String consoleId,
            @Query("just_my_competitions") Integer justMyCompetitions,
            @Query("just_owner_competitions") Integer justOwnerCompetitions,
            @Query("loaded_count") Integer loadedCount,
            @Query("cost_from") String costFrom,
            @Query("cost_to") String costTo
    );

    /**
     * Numeric fields such as capacity, cost and the counts are RequestBody parts, so callers
     * convert numbers to text before wrapping. image is the only unnamed part and must carry its
     * own form name.
     */
    @Multipart
    @POST("competition")
    Call<AddCompetitionResponse> addCompetition(
            @Part("name") RequestBody name,
            @Part("game_id") RequestBody gameId,
            @Part("console_id") RequestBody consoleId,
            @Part("type") RequestBody type,
            @Part("start_date") RequestBody startDate,
            @Part("end_date") RequestBody endDate,
            @Part("capacity") RequestBody capacity,
            @Part("cost") RequestBody cost,
            @Part("award1") RequestBody award1,
            @Part("award2") RequestBody award2,
            @Part("award3") RequestBody award3,
            @Part("award4") RequestBody award4,
            @Part("desc") RequestBody desc,
            @Part("rules") RequestBody rules,
            @Part("matches_count") RequestBody matchesCount,
            @Part("match_teams_count") RequestBody matchTeamsCount,
            @Part("teams_max_members_count") RequestBody teamsMaxMembersCount,
            @Part("is_public") RequestBody isPublic,
            @Part MultipartBody.Part image
    );

    /**
     * Carries the same parts as addCompetition plus _method, with the id in the path and the
     * request sent as POST. Because null parts are omitted, an edit can send only some fields
     * alongside the method part.
     */
    @Multipart
    @POST("competition/{id}")
    Call<EnhancedResponse> updateCompetition(
            @Path("id") int competitionId,
            @Part("_method") RequestBody methodFake,
            @Part("name") RequestBody name,
            @Part("game_id") RequestBody gameId,
            @Part("console_id") RequestBody consoleId,
            @Part("type") RequestBody type,
            @Part("start_date") RequestBody startDate,
            @Part("end_date") RequestBody endDate,
            @Part("capacity") RequestBody capacity,
            @Part("cost") RequestBody cost,
            @Part("award1") RequestBody award1,
            @Part("award2") RequestBody award2,
            @Part("award3") RequestBody award3,
            @Part("award4") RequestBody award4,
            @Part("desc") RequestBody desc,
            @Part("rules") RequestBody rules,
            @Part("matches_count") RequestBody matchesCount,
            @Part("match_teams_count") RequestBody matchTeamsCount,
            @Part("teams_max_members_count") RequestBody teamsMaxMembersCount,
            @Part("is_public") RequestBody isPublic,
            @Part MultipartBody.Part image
    );

    /**
     * Shares the competition/signup path with registerCompetitionTeam: this form-encoded version
     * sends three fields, while the multipart one adds team_name and a team image and returns
     * RegisterCompetitionTeamResponse instead of EnhancedResponse.
     */
    @FormUrlEncoded
    @POST("competition/signup")
    Call<EnhancedResponse> signupCompetition(
            @Field("competition_id") Integer competitionId,
            @Field("spots") Integer spots,
            @Field("game_username") String gameUsername
    );

    @Multipart
    @POST("competition/signup")
    Call<RegisterCompetitionTeamResponse> registerCompetitionTeam(
            @Part("competition_id") RequestBody competitionId,
            @Part("spots") RequestBody spots,
            @Part("game_username") RequestBody gameUsername,
            @Part("team_name") RequestBody teamName,
            @Part MultipartBody.Part image
    );

    /**
     * Each competition section is a separate GET on competition/{id}/… with its own response type,
     * so showing several sections takes one call per section. A null competitionId fails when the
     * request is built.
     */
    @GET("competition/{id}/main")
    Call<GetCompetitionDetailsMainResponse> getCompetitionMain(
            @Path("id") Integer competitionId
    );

    @GET("competition/{id}/players")
    Call<GetCompetitionDetailsPlayersResponse> getCompetitionPlayers(
            @Path("id") Integer competitionId
    );

    @GET("competition/{id}/groupSection")
    Call<GetCompetitionDetailsGroupResponse> getCompetitionGroups(
            @Path("id") Integer competitionId
    );

    @GET("competition/{id}/leagueSection")
    Call<GetCompetitionDetailsLeagueResponse> getCompetitionLeague(
            @Path("id") Integer competitionId
    );

    @GET("competition/{id}/bracketSection")
    Call<GetCompetitionDetailsBracketResponse> getCompetitionBracket(
            @Path("id") Integer competitionId
    );

    @GET("competition/{id}/ladderSection")
    Call<GetCompetitionDetailsLadderResponse> getCompetitionLadder(
            @Path("id") Integer competitionId
    );

    @GET("competition/{id}/team20Section")
    Call<GetCompetitionDetailsTeam20Response> getCompetitionTeam20(
            @Path("id") Integer competitionId
    );

    /**
     * Every filter is a String in the query, so each can be omitted with null; only the path id is
     * required.
     */
    @GET("competition/{id}/allMatches")
    Call<GetCompetitionDetailsMatchesResponse> getCompetitionMatches(
            @Path("id") Integer competitionId,
            @Query("match_id") String matchId,
            @Query("match_status") String matchStatus,
            @Query("username") String username,
            @Query("sort") String sort,
            @Query("sort_type") String sortType
    );

    @GET("competition/{id}/protests")
    Call<GetCompetitionDetailsProtestsResponse> getCompetitionProtests(
            @Path("id") Integer competitionId,
            @Query("sort") String sort,
            @Query("sort_type") String sort_type
    );

    @GET("competition/{id}/awards")
    Call<GetCompetitionDetailsAwardResponse> getCompetitionAwards(
            @Path("id") Integer competitionId
    );

    @GET("competition/{id}/winners")
    Call<GetCompetitionDetailsWinnersResponse> getCompetitionWinners(
            @Path("id") Integer competitionId
    );

    /**
     * coins is primitive and always sent, while gameId and consoleId are Strings that drop out
     * when null.
     */
    @FormUrlEncoded
    @POST("competition/matchMaking/signup")
    Call<SignupMatchMakingResponse> signupMatchMaking(
            @Field("game_id") String gameId,
            @Field("console_id") String consoleId,
            @Field("coins") int coins
    );

    @FormUrlEncoded
    @POST("competition/matchMaking/cancel")
    Call<EnhancedResponse> cancelMatchMaking(
            @Field("competition_id") Integer competitionId
    );

    @GET("competition/matchMaking")
    Call<GetMatchMakingResponse> getMatchMaking(
            @Query("game_id") String gameId
    );

    @GET("competition/matchMaking/{id}")
    Call<GetMatchmakingDetailsResponse> getMatchmakingDetails(
            @Path("id") Integer competitionId
    );

    /**
     * coins is a String here, unlike the int coins of signupMatchMaking, so the value is sent in
     * whatever text form the caller supplies.
     */
    @FormUrlEncoded
    @POST("competition/challenge")
    Call<EnhancedResponse> createChallenge(
            @Field("user_id") Integer userId,
            @Field("game_id") Integer gameId,
            @Field("console_id") Integer consoleId,
            @Field("coins") String coins
    );

    /**
     * Same field shape as respondLadderChallenge below; only the path differs, so sending a
     * response to the wrong method reaches the other endpoint with identical fields.
     */
    @FormUrlEncoded
    @POST("competition/challenge/operation")
    Call<EnhancedResponse> respondChallenge(
            @Field("operation") String operation,
            @Field("notification_id") Integer notificationId
    );

    @FormUrlEncoded
    @POST("competition/ladder/challenge")
    Call<EnhancedResponse> challengeLadder(
            @Field("competition_id") Integer competitionId,
            @Field("user_id") Integer userId
    );

    @FormUrlEncoded
    @POST("competition/ladder/challenge/operation")
    Call<EnhancedResponse> respondLadderChallenge(
            @Field("operation") String operation,
            @Field("notification_id") Integer notificationId
    );

    @GET("team/{id}")
    Call<GetTeamDetailsResponse> getTeamDetails(
            @Path("id") Integer teamId
    );

    /**
     * pay_the_fee is an Integer flag, so it can be omitted with null like the other boxed ids.
     */
    @FormUrlEncoded
    @POST("team/invite")
    Call<EnhancedResponse> inviteToTeam(
            @Field("boster_username") String username,
            @Field("game_username") String gameUsername,
            @Field("team_id") Integer teamId,
            @Field("competition_id") Integer competitionId,
            @Field("pay_the_fee") Integer pay_the_fee
    );

    @FormUrlEncoded
    @POST("team/join/request")
    Call<EnhancedResponse> requestTeamJoin(
            @Field("team_id") Integer teamId,
            @Field("game_username") String gameUsername
    );

    @FormUrlEncoded
    @POST("team/invitation/operation")
    Call<EnhancedResponse> respondTeamInvitation(
            @Field("operation") String operation,
            @Field("id") Integer id
    );

    @FormUrlEncoded
    @POST("team/user/remove")
    Call<EnhancedResponse> removeTeamMember(
            @Field("team_id") Integer teamId,
            @Field("user_id") Integer userId
    );

    @FormUrlEncoded
    @POST("group/match/start")
    Call<EnhancedResponse> startGroupMatch(
            @Field("group_match_id") Integer groupMatchId
    );

    @FormUrlEncoded
    @POST("group/match/finish")
    Call<EnhancedResponse> finishGroupMatch(
            @Field("group_match_id") Integer groupMatchId
    );

    /**
     * file is unnamed and must carry its own form name; a null file sends the protest with text
     * parts only.
     */
    @Multipart
    @POST("group/match/protest")
    Call<EnhancedResponse> submitGroupProtest(
            @Part("group_match_id") RequestBody matchId,
            @Part("desc") RequestBody desc,
            @Part("receiver") RequestBody receiver,
            @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST("group/match/protest/close")
    Call<EnhancedResponse> closeGroupProtest(
            @Field("protest_id") Integer protestId
    );

    @GET("group/match/{id}")
    Call<GetMatchDetailsResponse> getGroupMatchDetails(
            @Path("id") Integer matchId
    );

    /**
     * rank is sent as a String, so the caller decides its exact text form.
     */
    @FormUrlEncoded
    @POST("group/match/setRank")
    Call<EnhancedResponse> setGroupMatchRank(
            @Field("id") Integer groupRankId,
            @Field("rank") String rank
    );

    @DELETE("competition/{id}")
    Call<EnhancedResponse> deleteCompetition(
            @Path("id") Integer id
    );

    @FormUrlEncoded
    @POST("competition/message/all")
    Call<EnhancedResponse> messageAllCompetition(
            @Field("competition_id") Integer id,
            @Field("message") String message
    );

    /**
     * shuffle is an Integer flag; passing null omits it and sends only the competition id.
     */
    @FormUrlEncoded
    @POST("competition/start")
    Call<EnhancedResponse> startCompetition(
            @Field("competition_id") Integer id,
            @Field("shuffle") Integer shuffle
    );

    @FormUrlEncoded
    @POST("competition/end")
    Call<EnhancedResponse> endCompetition(
            @Field("competition_id") Integer id
    );

    /**
     * Sends scores as form strings with no evidence file to match/owner/result/submit, while
     * submitMatchResult below posts the same three values as multipart text parts plus one file
     * part to a different path.
     */
    @FormUrlEncoded
    @POST("match/owner/result/submit")
    Call<EnhancedResponse> submitOwnerMatchResult(
            @Field("match_id") String matchId,
            @Field("score1") String score1,
            @Field("score2") String score2
    );

    @Multipart
    @POST("match/result/submit")
    Call<EnhancedResponse> submitMatchResult(
            @Part("match_id") RequestBody matchId,
            @Part("score1") RequestBody score1,
            @Part("score2") RequestBody score2,
            @Part MultipartBody.Part file
    );

    /**
     * Besides the description and receiver this repeats the two scores; any null part, including
     * the file, is left out of the body.
     */
    @Multipart
    @POST("match/protest")
    Call<EnhancedResponse> submitMatchProtest(
            @Part("match_id") RequestBody matchId,
            @Part("desc") RequestBody desc,
            @Part("score1") RequestBody score1,
            @Part("score2") RequestBody score2,
            @Part("receiver") RequestBody receiver,
            @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST("match/result/approve")
    Call<EnhancedResponse> approveMatchResult(
            @Field("match_id") Integer matchId
    );

    /**
     * All three parameters are boxed or Strings, so a call with all nulls requests the bare match
     * list.
     */
    @GET("match")
    Call<GetMatchesListResponse> getMatches(
            @Query("status") String status,
            @Query("just_my_matches") Integer justMyMatches,
            @Query("loaded_count") Integer loadedCount
    );

    @GET("match/{id}")
    Call<GetMatchDetailsResponse> getMatchDetails(
            @Path("id") Integer matchId
    );

    @GET("news")
    Call<GetNewsListResponse> getNews(
            @Query("category_id") Integer categoryID,
            @Query("search") String search,
            @Query("loaded_count") Integer loadedCount
    );

    @GET("news/{id}")
    Call<GetNewsDetailsResponse> getNewsDetails(
            @Path("id") Integer id
    );

    @GET("live")
    Call<GetLivesListResponse> getLives(
            @Query("tag_id") String tag_id,
            @Query("loaded_count") int loadedCount
    );

    @GET("live/main")
    Call<GetLiveMainResponse> getLiveMain();

    @GET("live/{id}")
    Call<LiveDetailsResponse> getLiveDetails(
            @Path("id") Integer id
    );

    /**
     * autoCharge is a Boolean, so it is sent as the text true or false, unlike the 0/1 int flags
     * used elsewhere; null drops it, as it does packageId and gameId.
     */
    @FormUrlEncoded
    @POST("live")
    Call<AddLiveResponse> createLive(
            @Field("type") String type,
            @Field("title") String title,
            @Field("tags") String tags,
            @Field("game_id") Integer gameId,
            @Field("package_id") Integer packageId,
            @Field("auto_charge") Boolean autoCharge
    );

    /**
     * Returns the same AddLiveResponse type as createLive, so the code handling a created live can
     * also handle a resumed one.
     */
    @FormUrlEncoded
    @POST("live/resume")
    Call<AddLiveResponse> resumeLive(
            @Field("id") Integer liveId
    );

    @GET("airdrop")
    Call<GetAirDropListResponse> getAirdrops(
            @Query("loaded_count") int loadedCount,
            @Query("user_id") Integer userId
    );

    @GET("airdrop/{id}")
    Call<GetAirDropDetailsResponse> getAirdropDetails(
            @Path("id") String id
    );

    @FormUrlEncoded
    @POST("airdrop/register")
    Call<EnhancedResponse> registerAirdrop(
            @Field("code") String code,
            @Field("airdrop_id") String airdropId
    );

    /**
     * image and file are both unnamed parts, each needing its own form name; either can be null
     * and is then skipped.
     */
    @Multipart
    @POST("airdrop")
    Call<AddAirDropResponse> createAirdrop(
            @Part("name") RequestBody name,
            @Part("type") RequestBody type,
            @Part("supply_time") RequestBody supplyTime,
            @Part("count") RequestBody count,
            @Part("desc") RequestBody desc,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part file
    );

    @Multipart
    @POST("airdrop/{id}")
    Call<EnhancedResponse> updateAirdrop(
            @Part("_method") RequestBody methodFake,
            @Path("id") String airdropId,
            @Part("name") RequestBody name,
            @Part("count") RequestBody count,
            @Part("desc") RequestBody desc,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part file
    );

    @GET("shop/main")
    Call<GetShopMainResponse> getShopMain();

    /**
     * latitude1 is a boxed Double and can be omitted with null, while the other three corners are
     * primitive doubles and always sent; each is written into the query in its Java string form.
     */
    @GET("shop")
    Call<GetShopsListResponse> getShops(
            @Query("latitude1") Double latitude1,
            @Query("longitude1") double longitude1,
            @Query("latitude2") double latitude2,
            @Query("longitude2") double longitude2
    );

    @GET("shop/{id}")
    Call<GetShopDetailsResponse> getShopDetails(
            @Path("id") Integer id
    );

    /**
     * Latitude, longitude and phone are text parts, so numeric coordinates are converted to
     * strings before wrapping. categoryIds is one text part, so multiple ids must be joined into
     * one text by the caller.
     */
    @Multipart
    @POST("shop/{id}")
    Call<EnhancedResponse> updateShop(
            @Path("id") int id,
            @Part("_method") RequestBody methodFake,
            @Part("name") RequestBody name,
            @Part("desc") RequestBody desc,
            @Part("address") RequestBody address,
            @Part("latitude") RequestBody latitude,
            @Part("longitude") RequestBody longitude,
            @Part("phone") RequestBody phone,
            @Part("category_ids") RequestBody categoryIds,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part coverImage
    );

    @Multipart
    @POST("shop")
    Call<AddShopResponse> addShop(
            @Part("name") RequestBody name,
            @Part("desc") RequestBody desc,
            @Part("address") RequestBody address,
            @Part("latitude") RequestBody latitude,
            @Part("longitude") RequestBody longitude,
            @Part("phone") RequestBody phone,
            @Part("category_ids") RequestBody categoryIds,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part coverImage
    );

    @GET("product/{id}")
    Call<GetProductDetailsResponse> getProductDetails(
            @Path("id") Integer id
    );

    @GET("product")
    Call<GetProductsListResponse> getProducts(
            @Query("category_id") String categoryId,
            @Query("shop_id") String shopId,
            @Query("name") String name,
            @Query("loaded_count") int loadedCount
    );

    /**
     * Shares product/{id} with updateProductWithNft: this version uploads any number of images
     * through imageParts after an images text part, while the nft version adds an nft_type part
     * and takes exactly one image part.
     */
    @Multipart
    @POST("product/{id}")
    Call<EnhancedResponse> updateProduct(
            @Part("_method") RequestBody methodFake,
            @Path("id") int productId,
            @Part("name") RequestBody name,
            @Part("category_id") RequestBody categoryId,
            @Part("desc") RequestBody desc,
            @Part("price") RequestBody price,
            @Part("basic_price") RequestBody basicPrice,
            @Part("inventory") RequestBody inventory,
            @Part("show_inventory") RequestBody showInventory,
            @Part("display_index") RequestBody displayIndex,
            @Part("is_nft") RequestBody isNft,
            @Part("is_instant_delivery") RequestBody isInstantDelivery,
            @Part("currency") RequestBody currency,
            @Part("images") RequestBody images,
            @Part ArrayList<MultipartBody.Part> imageParts
    );

    @Multipart
    @POST("product/{id}")
    Call<EnhancedResponse> updateProductWithNft(
            @Part("_method") RequestBody methodFake,
            @Path("id") int productId,
            @Part("name") RequestBody name,
            @Part("category_id") RequestBody categoryId,
            @Part("desc") RequestBody desc,
            @Part("price") RequestBody price,
            @Part("basic_price") RequestBody basicPrice,
            @Part("inventory") RequestBody inventory,
            @Part("show_inventory") RequestBody showInventory,
            @Part("display_index") RequestBody displayIndex,
            @Part("is_nft") RequestBody isNft,
            @Part("nft_type") RequestBody nfType,
            @Part("is_instant_delivery") RequestBody isInstantDelivery,
            @Part("currency") RequestBody currency,
            @Part MultipartBody.Part image
    );

    /**
     * Same split as the update pair: addProduct takes a list of image parts after an images text
     * part, while createProductWithNft adds nft_type and a single image; both post to product.
     */
    @Multipart
    @POST("product")
    Call<EnhancedResponse> addProduct(
            @Part("name") RequestBody name,
            @Part("shop_id") RequestBody shopId,
            @Part("category_id") RequestBody categoryId,
            @Part("desc") RequestBody desc,
            @Part("price") RequestBody price,
            @Part("basic_price") RequestBody basicPrice,
            @Part("inventory") RequestBody inventory,
            @Part("show_inventory") RequestBody showInventory,
            @Part("display_index") RequestBody displayIndex,
            @Part("is_nft") RequestBody isNft,
            @Part("is_instant_delivery") RequestBody isInstantDelivery,
            @Part("currency") RequestBody currency,
            @Part("images") RequestBody images,
            @Part ArrayList<MultipartBody.Part> imageParts
    );

    @Multipart
    @POST("product")
    Call<EnhancedResponse> createProductWithNft(
            @Part("name") RequestBody name,
            @Part("shop_id") RequestBody shopId,
            @Part("category_id") RequestBody categoryId,
            @Part("desc") RequestBody desc,
            @Part("price") RequestBody price,
            @Part("basic_price") RequestBody basicPrice,
            @Part("inventory") RequestBody inventory,
            @Part("show_inventory") RequestBody showInventory,
            @Part("display_index") RequestBody displayIndex,
            @Part("is_nft") RequestBody isNft,
            @Part("nft_type") RequestBody nfType,
            @Part("is_instant_delivery") RequestBody isInstantDelivery,
            @Part("currency") RequestBody currency,
            @Part MultipartBody.Part image
    );

    /**
     * status is an int here, whereas setOrderStatus sends a String status, so the two status
     * values are not interchangeable.
     */
    @FormUrlEncoded
    @POST("product/status")
    Call<EnhancedResponse> setProductStatus(
            @Field("id") Integer productId,
            @Field("status") int status
    );

    @DELETE("product/{id}")
    Call<EnhancedResponse> deleteProduct(
            @Path("id") Integer id
    );

    @FormUrlEncoded
    @POST("order/status")
    Call<EnhancedResponse> setOrderStatus(
            @Field("id") int id,
            @Field("status") String status
    );

    /**
     * Every filter is boxed or a String and drops out when null, so the same call serves both a
     * plain listing and a narrowed search.
     */
    @GET("order")
    Call<GetOrdersListResponse> getOrders(
            @Query("shop_id") Integer shopId,
            @Query("loaded_count") Integer loadedCount,
            @Query("order_id") String orderId,
            @Query("phonenumber") String Phonenumber,
            @Query("username") String username,
            @Query("name") String name,
            @Query("status") String status
    );

    @GET("order/{id}")
    Call<GetOrderDetailsResponse> getOrderDetails(
            @Path("id") Integer id
    );

    @POST("basket")
    @FormUrlEncoded
    Call<ChangeBasketCount> changeBasketCount(
            @Field("product_id") Integer id,
            @Field("count") int count
    );

    @GET("basket")
    Call<GetBasketResponse> getBasket();

    /**
     * No product or basket id is sent; only delivery details and a description travel with this
     * call.
     */
    @FormUrlEncoded
    @POST("order/submit")
    Call<SubmitOrderResponse> submitOrder(
            @Field("address") String address,
            @Field("desc") String desc,
            @Field("name") String name,
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("order/cancel")
    Call<EnhancedResponse> cancelOrder(
            @Field("order_id") int orderId
    );

    /**
     * orderId is primitive and always sent, while a null code drops the code field.
     */
    @FormUrlEncoded
    @POST("order/finish")
    Call<EnhancedResponse> finishOrder(
            @Field("order_id") int orderId,
            @Field("code") String code
    );

    @Multipart
    @POST("order/protest")
    Call<EnhancedResponse> submitOrderProtest(
            @Part("order_id") RequestBody orderId,
            @Part("desc") RequestBody desc,
            @Part MultipartBody.Part file
    );

    @GET("currency")
    Call<GetCurrenciesResponse> getCurrencies();

    @GET("nft")
    Call<GetNftListResponse> getNftList(
            @Query("loaded_count") int loadedCount
    );

    @GET("nft/{id}")
    Call<GetNftDetailsResponse> getNftDetails(
            @Path("id") Integer id
    );

    @GET("advertise/main")
    Call<GetAdevtiseMainResponse> getAdevtiseMain();

    /**
     * displayCount is a text part, so the number is converted to a string first; file is unnamed
     * and needs its own form name.
     */
    @Multipart
    @POST("advertise/request")
    Call<EnhancedResponse> submitAdvertise(
            @Part("display_count") RequestBody displayCount,
            @Part("desc") RequestBody desc,
            @Part("url") RequestBody url,
            @Part MultipartBody.Part file
    );

    @GET("withdrawal/main")
    Call<WithdrawalMainResponse> getWithdrawalMain();

    /**
     * coins is primitive and always sent; a null desc sends only coins.
     */
    @FormUrlEncoded
    @POST("withdrawal")
    Call<WithdrawalRequestResponse> submitWithdrawalRequest(
            @Field("coins") int coins,
            @Field("desc") String desc
    );

    @GET("clan")
    Call<ClansListResponse> getClans(
            @Query("just_my_clans") int justMyClans,
            @Query("loaded_count") int loadedCount
    );

    @FormUrlEncoded
    @POST("clan/leave")
    Call<EnhancedResponse> leaveClan(
            @Field("clan_id") Integer id
    );

    /**
     * The same path is used as a GET here and as a form POST in sendClanMembershipRequest below;
     * the HTTP method alone selects between reading and sending requests.
     */
    @GET("clan/membership/request")
    Call<ClanMembershipRequestsResponse> getClanMembershipRequests(
            @Query("clan_id") Integer id
    );

    @FormUrlEncoded
    @POST("clan/membership/request")
    Call<EnhancedResponse> sendClanMembershipRequest(
            @Field("clan_id") Integer id
    );

    @FormUrlEncoded
    @POST("clan/membership/request/operation")
    Call<EnhancedResponse> clanMembershipRequestOperation(
            @Field("user_id") Integer userId,
            @Field("operation") String operation,
            @Field("clan_id") Integer id
    );

    @FormUrlEncoded
    @POST("clan/invite")
    Call<EnhancedResponse> inviteUserToClan(
            @Field("username") String username,
            @Field("clan_id") Integer id
    );

    @FormUrlEncoded
    @POST("clan/invitation/operation")
    Call<EnhancedResponse> clanInvitationOperation(
            @Field("operation") String operation,
            @Field("id") Integer id
    );

    @Multipart
    @POST("clan")
    Call<EnhancedResponse> addClan(
            @Part("name") RequestBody name,
            @Part("privacy_type") RequestBody privacyType,
            @Part MultipartBody.Part file
    );

    /**
     * Sent as POST with the verb carried in the _method part; the id fills the path, and a null
     * file leaves the image unchanged in the request, which then holds text parts only.
     */
    @Multipart
    @POST("clan/{id}")
    Call<EnhancedResponse> updateClan(
            @Path("id") Integer id,
            @Part("_method") RequestBody method,
            @Part("name") RequestBody name,
            @Part("privacy_type") RequestBody privacyType,
            @Part MultipartBody.Part file
    );

    /**
     * A plain DELETE with no body: the user id fills the path and the clan id goes into the query,
     * where null drops it.
     */
    @DELETE("clan/user/{user_id}")
    Call<EnhancedResponse> removeUserFromClan(
            @Path("user_id") Integer id,
            @Query("clan_id") Integer clan_id
    );

    @FormUrlEncoded
    @POST("clan/user/rank")
    Call<EnhancedResponse> setClanUserRank(
            @Field("user_id") Integer userId,
            @Field("rank") String rank,
            @Field("clan_id") Integer clanId
    );

    @GET("clan/{id}")
    Call<GetClanDetailsResponse> getClanDetails(
            @Path("id") Integer id
    );

    // Static helpers that fill in default argument values.
    final class DefaultImpls {
        /**
         * Returns the raw Call from addComment, so callers get an unchecked Call without a
         * response type. targetType is fixed to live and forPromotion to 0, and a null id drops
         * the target_id field.
         */
        public static Call addLiveComment(BosterApi api, Integer id, String comment) {
            return api.addComment("live", id, comment, 0);
        }

        // Bit 4 of defaultsMask means removeFollower was not given and defaults to 0.
        public static Call followUser(BosterApi api, Integer id, int status, int removeFollower, int defaultsMask) {
            // Worked through: a mask of 4 or 5 gives a nonzero AND, so removeFollower is forced to
            // 0 even if the caller passed 1; a mask of 0, 1 or 2 gives 0, so the caller's value is
            // kept.
            if ((defaultsMask & 4) != 0) removeFollower = 0;
            // forPromotion is always 0 from this helper; only a direct setFollow call can send
            // another value.
            return api.setFollow(id, status, removeFollower, 0);
        }

        // The live comment under the name the live screen's send button uses.
        public static Call addComment(BosterApi api, Integer id, String comment) {
            // Delegates to addLiveComment, so both names in this class build the same request and
            // a change to one changes both.
            return addLiveComment(api, id, comment);
        }
    }

    // The same helpers under the name the follow and live comment listeners use.
    final class Defaults {
        /**
         * Pure forwarding to DefaultImpls, so the default values live in one place and both
         * classes pick up any change made there.
         */
        public static Call addLiveComment(BosterApi api, Integer id, String comment) {
            return DefaultImpls.addLiveComment(api, id, comment);
        }

        /**
         * Passes the mask through unchanged; the removeFollower default is applied only inside
         * DefaultImpls.followUser.
         */
        public static Call followUser(BosterApi api, Integer id, int status, int removeFollower, int defaultsMask) {
            return DefaultImpls.followUser(api, id, status, removeFollower, defaultsMask);
        }
    }
}
