/*
 * Retrofit service interface whose relative paths resolve against the base URL of the Retrofit
 * instance built by RetrofitClient. Calling a method only builds a Call; the caller must enqueue
 * or execute it, as FirebaseMessageReceiver does with SAVE_FCM_TOKEN. Most endpoints are POSTs
 * whose @Body object is serialized to JSON by the configured converter, and the responses are
 * parsed into the model class named in each Call type. ADDFUND is the one GET, sending its data as
 * query parameters.
 */
package com.lannolia.mahakalmatka.api;

import com.lannolia.mahakalmatka.model.Basic_SendData;
import com.lannolia.mahakalmatka.model.DashboardResponse;
import com.lannolia.mahakalmatka.model.Forget_Response;
import com.lannolia.mahakalmatka.model.Forget_SendData;
import com.lannolia.mahakalmatka.model.GameResultResponse;
import com.lannolia.mahakalmatka.model.GameResultSendData;
import com.lannolia.mahakalmatka.model.LoginResponse;
import com.lannolia.mahakalmatka.model.Login_SendData;
import com.lannolia.mahakalmatka.model.MembershipSendData;
import com.lannolia.mahakalmatka.model.PaymentResponse;
import com.lannolia.mahakalmatka.model.PaymentSendData;
import com.lannolia.mahakalmatka.model.RegistrationResponse;
import com.lannolia.mahakalmatka.model.Registration_SendData;
import com.lannolia.mahakalmatka.model.ResultResponse;
import com.lannolia.mahakalmatka.model.TransferSendData;
import com.lannolia.mahakalmatka.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface api {

    @Headers("Content-Type: application/json")
    @POST("login.php")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(@Body Login_SendData login_sendData);

    @Headers("Content-Type: application/json")
    @POST("resgiter.php")
    Call<RegistrationResponse> REGISTRATION_RESPONSE_CALL(@Body Registration_SendData login_sendData);

    /**
     * PAYMENT_RESPONSE_CALL, PAYMENTT_RESPONSE_CALL and SubscribeMembership all post to
     * payment.php and differ only in body type or in the class the reply is parsed into.
     */
    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body MembershipSendData login_sendData);

    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(@Body PaymentSendData login_sendData);

    @Headers("Content-Type: application/json")
    @POST("result.php")
    Call<ResultResponse> RESULT(@Body Basic_SendData member_sendData);

    @Headers("Content-Type: application/json")
    @POST("dashboard.php")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData member_sendData);

    /**
     * Posts to dashboards.php, a different path from dashboard.php used by Dashboard, and reuses
     * the TransferSendData body.
     */
    @Headers("Content-Type: application/json")
    @POST("dashboards.php")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData member_sendData);

    @Headers("Content-Type: application/json")
    @POST("update-profile.php")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData member_sendData);

    @Headers("Content-Type: application/json")
    @POST("game.php")
    Call<GameResultResponse> GAME(@Body GameResultSendData member_sendData);

    @Headers("Content-Type: application/json")
    @POST("forgot.php")
    Call<Forget_Response> FORGET_RESPONSE_CALL(@Body Forget_SendData login_sendData);

    /**
     * TRANSFER and SAVE_FCM_TOKEN share TransferSendData. For SAVE_FCM_TOKEN the third constructor
     * argument carries the FCM token.
     */
    @Headers("Content-Type: application/json")
    @POST("transfer.php")
    Call<RegistrationResponse> TRANSFER(@Body TransferSendData member_sendData);

    @Headers("Content-Type: application/json")
    @POST("save-fcm-token.php")
    Call<RegistrationResponse> SAVE_FCM_TOKEN(@Body TransferSendData member_sendData);

    @GET("pay/index.php")
    Call<LoginResponse> ADDFUND(@Query("token") String token,
                                @Query("mobile") String mobile,
                                @Query("subdomain") String subdomain,
                                @Query("amount") String amount,
                                @Query("orderid") String orderid,
                                @Query("tid") String tid);

    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData member_sendData);

}
