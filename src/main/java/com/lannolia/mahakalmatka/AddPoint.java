/*
 * Lets the user pick or type a deposit amount and, after checking it against a stored minimum and
 * maximum, opens WebViewActivityes with the amount and username. onCreate reads the login token
 * and username from ShareprefManager into fields and wires six preset buttons that only fill the
 * amount box. A separate result path handles request code 0: onActivityResult wraps the returned
 * "response" text, or "nothing", in a one-item list, and upiPaymentDataOperation splits it into
 * key=value pairs to choose a success, cancelled or failed toast. Only the submit path launches
 * another screen.
 */
package com.lannolia.mahakalmatka;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolia.mahakalmatka.storage.ShareprefManager;

import java.util.ArrayList;
import java.util.Random;

public class AddPoint extends AppCompatActivity {
    private static final String UPI = "merchant@ybl";
    EditText amount;
    /**
     * Each preset fills the amount box with a fixed value on click; go by the values set in
     * onCreate, not the names: amt500 writes 100, amt1000 200, amt2000 500, amt5000 1000, amt10000
     * 1500, amt20000 2000.
     */
    TextView amt500, amt1000, amt2000, amt5000, amt10000, amt20000, addfundnotify;
    String transcId;
    String ORDERID, token, mobile;
    String addfundtxt;
    String adminupi = "admin@paytm", transs, status;
    String trans;
    String output = "NULL";
    /**
     * Set by upiPaymentDataOperation from a txnRef pair, lowercased; being a field, the last
     * parsed reference stays after that call returns.
     */
    String txnref = "";
    String TAG = "APP_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        amount = findViewById(R.id.amount);
        RadioGroup radioGroup = findViewById(R.id.rahul);
        TextView ntext = findViewById(R.id.ntext);
        amt500=findViewById(R.id.amt500);
        amt1000=findViewById(R.id.amt1000);
        amt2000=findViewById(R.id.amt2000);
        amt5000=findViewById(R.id.amt5000);
        amt10000=findViewById(R.id.amt10000);
        amt20000=findViewById(R.id.amt20000);
        addfundnotify = findViewById(R.id.addpointnotify);
        addfundtxt = getIntent().getStringExtra("addfundtxt");
        // The minimum shown in the notice is resolved in order: the "min_deposit" extra, then the
        // stored "MD" value, then "100"; e.g. no extra and MD "200" shows "Minimum Deposit ₹200".
        String mdPref = getIntent().getStringExtra("min_deposit");
        if (TextUtils.isEmpty(mdPref)) {
            mdPref = ShareprefManager.getExamData("MD", this);
        }
        if (TextUtils.isEmpty(mdPref)) {
            mdPref = "100";
        }
        String minText = "Minimum Deposit ₹" + mdPref + ". Instant wallet credit after payment.";
        // Caller text replaces the generated line only when it is non-empty and does not already
        // contain "Minimum Deposit"; text that does contain it is dropped so the resolved minimum
        // is shown instead.
        if (!TextUtils.isEmpty(addfundtxt) && !addfundtxt.contains("Minimum Deposit")) {
            minText = addfundtxt;
        }
        addfundnotify.setText(minText);
        if (ntext != null) ntext.setVisibility(View.GONE);
        // Read once at creation; mobile is sent as the "username" extra on submit.
        token = ShareprefManager.getExamData("TOKEN",this);
        mobile= ShareprefManager.getExamData("USERNAME",this);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // radioGroup is used without a null check, so the layout must hold R.id.rahul.
        radioGroup.setVisibility(View.GONE);
        Button submit = findViewById(R.id.submit);
        amt500.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                amount.setText("100");
            }
        });
        amt1000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                amount.setText("200");
            }
        });
        amt2000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                amount.setText("500");
            }
        });
        amt5000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                amount.setText("1000");
            }
        });
        amt10000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                amount.setText("1500");
            }
        });
        amt20000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                amount.setText("2000");
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amtStr = amount.getText().toString().trim();

                if (amtStr.isEmpty()) {
                    Toast.makeText(AddPoint.this, "Fill points", Toast.LENGTH_SHORT).show();
                    return;
                }

                int amtVal;
                try {
                    // Only plain integers pass: "1,000", "500.5" or a value beyond the int range
                    // throw and show "Enter valid amount"; leading zeros are accepted, so "0500"
                    // becomes 500.
                    amtVal = Integer.parseInt(amtStr);
                } catch (NumberFormatException e) {
                    Toast.makeText(AddPoint.this, "Enter valid amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Stored min/max deposit limits override the defaults
                int minDep = 100;
                int maxDep = 50000;
                // A non-numeric stored limit throws into the empty catch: if MD fails, MDA is
                // never read and both defaults stay; if only MDA fails, the stored minimum is kept
                // with the default maximum of 50000.
                try {
                    String md = ShareprefManager.getExamData("MD", AddPoint.this);
                    if (!TextUtils.isEmpty(md)) minDep = Integer.parseInt(md);
                    String mda = ShareprefManager.getExamData("MDA", AddPoint.this);
                    if (!TextUtils.isEmpty(mda)) maxDep = Integer.parseInt(mda);
                } catch (Exception ignored) {}

                // Both bounds are inclusive and the minimum is checked first: with defaults, 100
                // and 50000 pass while 99 and 50001 get the matching toast.
                if (amtVal < minDep) {
                    Toast.makeText(AddPoint.this, "Minimum Deposit Amount is " + minDep + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (amtVal > maxDep) {
                    Toast.makeText(AddPoint.this, "Maximum Deposit Amount is " + maxDep + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent i = new Intent(AddPoint.this, WebViewActivityes.class);
                // The amount is sent as the parsed number turned back into text, so " 0500 "
                // reaches the next screen as "500".
                i.putExtra("amount", String.valueOf(amtVal));
                i.putExtra("username", mobile);
                startActivity(i);
            }
        });
    }


    private void onTransactionSubmitted() {
        toast("Pending | Submitted");

    }

    private void onTransactionFailed() { toast("Failed");

    }

    /**
     * Builds an 11-digit number whose first digit is 1 to 9, so there is never a leading zero and
     * the result lies between 10000000000 and 99999999999, well within long range.
     */
    public static long generateID() {
        final Random rnd = new Random();
        final char[] digits = new char[11];
        digits[0] = (char) (rnd.nextInt(9) + '1');
        for (int i = 1; i < digits.length; i++) {
            digits[i] = (char) (rnd.nextInt(10) + '0');
            // rnd.nextInt(10) will return 0 to 9 plus '0' will convert that to proper ascii character
        }
        return Long.parseLong(new String(digits));
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled; RESULT_OK and result code 11 count as a returned
        // payment, and any other code is handled like an empty reply.
        if (requestCode == 0) {
            if (RESULT_OK == resultCode || (resultCode == 11)) {
                if (data != null) {
                    // The "response" extra may be null; upiPaymentDataOperation turns null into
                    // "discard", which holds no '=' and so is reported as cancelled.
                    String trxt = data.getStringExtra("response");
                    Log.d("UPI", "onActivityResult: " + trxt);
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(trxt);

                    upiPaymentDataOperation(dataList);
                } else {
                    Toast.makeText(this,"bye",Toast.LENGTH_SHORT).show();
                    Log.d("UPI", "onActivityResult: " + "Return data is null");
                    // "nothing" has no '=', so it splits into one single-part segment and ends as
                    // the "Payment cancelled by user." toast when online.
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
            } else {
                Toast.makeText(this,"hi",Toast.LENGTH_SHORT).show();
                Log.d("UPI", "onActivityResult: " + "Return data is null");
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("nothing");
                upiPaymentDataOperation(dataList);
            }
        }
    }

    private void upiPaymentDataOperation(ArrayList<String> data) {
        // Parsing happens only when a network is up; offline, the reply is dropped after the
        // toast.
        if (isConnectionAvailable(AddPoint.this)) {
            String str = data.get(0);
            Log.d("UPIPAY", "upiPaymentDataOperation: " + str);
            String paymentCancel = "";
            if (str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            // Replies are read as ampersand-joined pairs, e.g.
            // "txnId=1&responseCode=00&Status=SUCCESS&txnRef=9" yields status "success" and txnref
            // "9".
            String response[] = str.split("&");
            // This exact string is a cancel: it skips the loop, and the branch below shows the
            // cancel toast.
            if (str.equals("txnId=&responseCode=ZD&Status=FAILURE&txnRef=")){
                paymentCancel = "Payment cancelled by user.";
            }else {
                for (int i = 0; i < response.length; i++) {
                    // Keys are matched case-insensitively by lowercasing both sides; a value that
                    // itself holds '=' is cut at that character.
                    String equalStr[] = response[i].split("=");
                    if (equalStr.length >= 2) {
                        if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                            status = equalStr[1].toLowerCase();
                        }
                        if (equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            txnref = equalStr[1].toLowerCase();
                        } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            approvalRefNo = equalStr[1];
                        }
                    } else {
                        // A segment with no value counts as a cancel: split drops trailing empty
                        // strings, so "txnRef=" gives a one-element array and lands here.
                        paymentCancel = "Payment cancelled by user.";
                    }
                }
            }


            // Success wins over a cancel flag, so "Status=SUCCESS&txnRef=" still shows
            // "Transaction successful."; approvalRefNo, taken from an ApprovalRefNo pair, is only
            // logged.
            if (status.equals("success")) {
                Toast.makeText(this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                Log.d("UPI", "payment successful: " + approvalRefNo);
            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                Log.d("UPI", "Cancelled by user: " + approvalRefNo);
            } else {
                Toast.makeText(this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                Log.d("UPI", "failed payment: " + approvalRefNo);
            }
        } else {
            Log.d("UPI", "Internet issue: ");
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when a ConnectivityManager exists and its active network reports connected
     * and available; being static, it takes the Context as an argument.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
