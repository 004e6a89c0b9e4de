/*
 * Bid request body for the GAME call. The constructor takes eight Strings in the order token,
 * mobile, subdomain, game_name, game, session, digit, points, so swapped arguments still compile
 * and are sent under the wrong keys. There are no getters.
 */
package com.lannolia.mahakalmatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameResultSendData {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;
    @SerializedName("game_name")
    @Expose
    private String game_name;
    @SerializedName("game")
    @Expose
    private String game;
    /**
     * An empty string here still appears in the JSON, while a null would be dropped by Gson's
     * default settings.
     */
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("digit")
    @Expose
    private String digit;
    @SerializedName("points")
    @Expose
    private String points;

    public GameResultSendData(String token, String mobile, String subdomain, String game_name, String game, String session, String digit, String points) {
        this.token = token;
        this.mobile = mobile;
        this.subdomain = subdomain;
        this.game_name = game_name;
        this.game = game;
        this.session = session;
        this.digit = digit;
        this.points = points;
    }

}
