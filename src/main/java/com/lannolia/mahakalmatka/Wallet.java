/*
 * Wallet hub, opened by the dashboard's wallet tile and by Bank's back arrow. It shows the balance
 * the dashboard stored under "wallet" and opens the wallet's screens. WithdrawPoint gets the payout
 * ids the dashboard stored under "wgoogle", "wphone" and "wpaytm", which it prefills per method.
 */
package com.lannolia.mahakalmatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolia.mahakalmatka.storage.ShareprefManager;

public class Wallet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        TextView points = findViewById(R.id.points);
        // Read once in onCreate, so a balance stored while another screen is on top does not show
        // when Back returns here; only a new Wallet instance shows it. The stored text is printed
        // as it is after the rupee sign.
        points.setText("₹ " + ShareprefManager.getExamData("wallet", this));

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Button addmoney = findViewById(R.id.addmoney);
        addmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like Bank and WithdrawStatement below, AddPoint gets no extras, and with no
                // intent flags each tap stacks a new instance.
                startActivity(new Intent(Wallet.this, AddPoint.class));
            }
        });

        Button withdraw = findViewById(R.id.withdraw);
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three ids are read from storage at click time and passed under the same keys
                // they are stored under, so values saved after this screen opened are still used.
                Intent intent = new Intent(Wallet.this, WithdrawPoint.class);
                intent.putExtra("wgoogle", ShareprefManager.getExamData("wgoogle", Wallet.this));
                intent.putExtra("wphone", ShareprefManager.getExamData("wphone", Wallet.this));
                intent.putExtra("wpaytm", ShareprefManager.getExamData("wpaytm", Wallet.this));
                startActivity(intent);
            }
        });

        Button bank = findViewById(R.id.bank);
        bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Wallet.this, Bank.class));
            }
        });

        Button statement = findViewById(R.id.statement);
        statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Wallet.this, WithdrawStatement.class));
            }
        });
    }
}
