/*
 * Declares the backend's HTTP endpoints, which Retrofit implements in ApiClient.api(). Each method
 * returns a Single of the whole Response rather than the body, so the status and error body reach
 * unwrap or emit. Those turn a failure into an IOException with the server's message. Bodies are
 * prebuilt RequestBody values, and a query parameter passed as null is left out of the URL.
 */
package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.login.LoginResponse
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.google.gson.JsonElement
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Header name used by every endpoint that takes a token.
 */
private const val AUTH = "Authorization"
/**
 * Shorthand for the Single-of-Response shape that every endpoint returns.
 */
private typealias Reply<T> = Single<Response<T>>
/**
 * For endpoints that answer with a GeneralSuccessResponse.
 */
private typealias Done = Reply<GeneralSuccessResponse>

/** The backend's endpoints. A null token sends no Authorization header. */
interface PrivomexApiInterface {
    // Form-encoded POST. OperationSource sends the provider as username, the provider's token as
    // password, and social as the grant type.
    @FormUrlEncoded
    @POST("connect/token")
    fun login(
        @Header(AUTH) auth: String, @Field("username") username: String, @Field("password") password: String,
        @Field("client_id") clientId: String, @Field("client_secret") clientSecret: String, @Field("grant_type") grantType: String
    ): Reply<LoginResponse>

    // A RequestBody is sent as given, skipping the converters.
    @POST("User/SignUp")
    fun signUp(@Header(AUTH) token: String, @Body body: RequestBody): Done

    @GET("User/Profile")
    fun getProfile(@Header(AUTH) token: String): Reply<JsonElement>

    @POST("User/UpdateProfile")
    fun updateProfile(@Header(AUTH) token: String, @Body body: RequestBody): Done

    @POST("User/ChangePassword")
    fun changePassword(@Header(AUTH) token: String, @Body body: RequestBody): Done

    @POST("User/ForgotPassword")
    fun forgotPassword(@Header(AUTH) token: String, @Body body: RequestBody): Done

    // One of only four endpoints that take a nullable token, along with getHomePageLayout,
    // getAppInfo and logClickAction.
    @GET("User/DeleteAccountForm")
    fun getDeleteForm(@Header(AUTH) token: String?): Reply<JsonElement>

    @POST("User/DeleteAccount")
    fun deleteAccount(@Header(AUTH) token: String, @Body body: RequestBody): Done

    @POST("User/PushToken")
    fun registerPushToken(@Header(AUTH) token: String, @Body body: RequestBody): Done

    // ObservableLambda's fallback kind calls this with its v as the token.
    @GET("User/Notifications")
    fun getNotifications(@Header(AUTH) token: String): Reply<List<UserNotificationDTO>>

    @POST("User/Address")
    fun addOrUpdateUserAddress(@Header(AUTH) token: String, @Body body: RequestBody): Reply<UserAddress>

    // The address id travels as a query parameter; this DELETE carries no body.
    @DELETE("User/Address")
    fun deleteAddress(@Header(AUTH) token: String, @Query("addressId") addressId: String): Reply<String>

    @GET("General/Address")
    fun getAddress(@Header(AUTH) token: String, @Query("query") query: String): Reply<List<UserAddress>>

    // ObservableLambda kind 9 fills origin and destination from its a and b; a null one is dropped
    // from the URL.
    @GET("General/Directions")
    fun getDirections(@Header(AUTH) token: String, @Query("origin") origin: String?, @Query("destination") destination: String?): Reply<JsonElement>

    @GET("General/HomePageLayoutV2")
    fun getHomePageLayout(@Header(AUTH) token: String?): Reply<JsonElement>

    @GET("General/AppInfo")
    fun getAppInfo(@Header(AUTH) token: String?): Reply<JsonElement>

    // Unlike the Directions endpoint, lat and lng are non-null, so both are always sent.
    @GET("General/CityStatus")
    fun callCityStatus(@Header(AUTH) token: String, @Query("lat") lat: String, @Query("lng") lng: String): Reply<JsonElement>

    @POST("General/LogAction")
    fun logClickAction(@Header(AUTH) token: String?, @Body body: RequestBody): Done

    @POST("General/CustomerFeedback")
    fun doCustomerFeedback(@Header(AUTH) token: String, @Body body: RequestBody): Done

    // FunctionSource and ObservableLambda kinds 5 and 13 use this. Only kind 5 passes a page; the
    // others leave it out.
    @GET("General/Search")
    fun search(@Header(AUTH) token: String, @Query("query") query: String?, @Query("page") page: Int?): Reply<JsonElement>

    // PageRequestLambda kind 6 sends only vendorId, so category and sort are dropped, and vendorId
    // is dropped too when it is null.
    @GET("Vendor/Items")
    fun getStoreItems(
        @Header(AUTH) token: String, @Query("vendorId") vendorId: Int?, @Query("categoryId") categoryId: Int?, @Query("sort") sort: String?
    ): Reply<FoodItemsDto>

    @GET("Vendor/Timing")
    fun getVendorTiming(@Header(AUTH) token: String, @Query("vendorId") vendorId: String): Reply<JsonElement>

    @GET("Vendor/Availability")
    fun vendorAvailability(@Header(AUTH) token: String, @Query("vendorId") vendorId: String): Reply<JsonElement>

    @GET("Cart")
    fun getCarts(@Header(AUTH) token: String): Reply<List<FoodCart>>

    // Answers with a list of carts rather than a success flag, as deleteCarts and postReorder do.
    @POST("Cart/Item")
    fun changeCartItem(@Header(AUTH) token: String, @Body body: RequestBody): Reply<List<FoodCart>>

    @DELETE("Cart")
    fun deleteCarts(@Header(AUTH) token: String, @Query("cartId") cartId: String): Reply<List<FoodCart>>

    @POST("Cart/Favourite")
    fun makeFoodFavouriteUnFavourite(@Header(AUTH) token: String, @Body body: RequestBody): Done

    @POST("Checkout/Validate")
    fun validateRequest(@Header(AUTH) token: String, @Body body: RequestBody): Reply<JsonElement>

    @POST("Checkout/Order")
    fun checkoutOrders(@Header(AUTH) token: String, @Body body: RequestBody): Reply<OrderHistory>

    // All six query parameters are nullable, so a caller may send any subset.
    @GET("Voucher/VoucherVault")
    fun getVoucherVaultList(
        @Header(AUTH) token: String, @Query("page") page: Int?, @Query("pageSize") pageSize: Int?, @Query("search") search: String?,
        @Query("status") status: String?, @Query("sort") sort: String?, @Query("type") type: String?
    ): Reply<JsonElement>

    // ResultPairLambda kind 1 calls this directly, without a repository.
    @POST("Voucher/Add")
    fun addVoucher(@Header(AUTH) token: String, @Body body: RequestBody): Done

    @GET("Order/OrderHistory")
    fun getOrderHistory(@Header(AUTH) token: String): Reply<List<OrderHistory>>

    @GET("Order/OrderHistoryFilters")
    fun getOrderHistoryFilters(@Header(AUTH) token: String): Reply<JsonElement>

    @GET("Order/OrderHistoryDetail")
    fun getOrderHistoryDetail(@Header(AUTH) token: String, @Query("orderId") orderId: String): Reply<OrderHistory>

    @POST("Order/Reorder")
    fun postReorder(@Header(AUTH) token: String, @Body body: RequestBody): Reply<List<FoodCart>>

    // The only endpoint here with no Authorization header parameter.
    @POST("Order/CancelRecurringOrder")
    fun cancelRecurringOrder(@Body body: RequestBody): Done

    // Same path as doOrderFeedbackTest below; the HTTP method tells them apart.
    @GET("Order/Feedback")
    fun getOrderFeedbackTest(@Header(AUTH) token: String, @Query("orderId") orderId: String): Reply<FeedbackResponseNew>

    @POST("Order/Feedback")
    fun doOrderFeedbackTest(@Header(AUTH) token: String, @Body body: RequestBody): Done
}
