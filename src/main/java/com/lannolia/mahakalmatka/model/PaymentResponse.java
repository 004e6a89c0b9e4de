/*
 * Reply carrying RegistrationResponse's fields plus a data list of PaymentResponseData rows. The
 * list is null when the key is absent.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResponse extends RegistrationResponse {

    @SerializedName("data")
    @Expose
    private List<PaymentResponseData> data;

    public List<PaymentResponseData> getData() {
        return data;
    }

}
