/*
 * Places a Gali Desawar bid (game codes 8 to 10). It is GameFinal without the open or close
 * session, which these games do not have.
 */
package com.lannolia.mahakalmatka;

import android.os.Bundle;
import android.view.View;

public class GGameFinal extends GameFinal {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session.setVisibility(View.GONE);
    }
}
