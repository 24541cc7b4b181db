/*
 * Shows the user's card: the score, the class title, the card number split into four groups, a
 * background and progress ring chosen by class, and a QR code of the card number. onCreateView
 * binds the views, opens the "Auth" session, picks "en" or "ar" from the device language and calls
 * getUserScore. That method sends a GET with the auth token, language, app type and network
 * headers. A non-empty card number shows the card layout; an empty number, a failed request or an
 * offline device shows the no-card layout. A 401 response may show the server's message and then
 * logs out through MainActivity.
 */
package com.dratelin.successpartner.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.networking.connectivity.Connection;
import com.dratelin.successpartner.util.DeviceLanguage;
import com.dratelin.successpartner.util.SessionManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UsersCard extends Fragment {

    ImageView studentCard;

    TextView noCardText;

    LinearLayout shadowLayout;


    TextView user_score;

    TextView textViewColorLevel;

    CircleProgressView progressBarScore;

    ImageView imageViewCardBackground;

    ImageView imageViewCardBadge;

    TextView textViewCardNumValue;

    ConstraintLayout cardNumberLayout;

    LinearLayout linearLayoutNoCardError;

    LinearLayout scoreLinearLayout;

    ProgressBar progressBar;


    /**
     * GOLD and DIAMOND are case labels in showTheValues next to the English spellings; GREEN is
     * not, so green is reached only through the default branch.
     */
    public static final String GREEN = "خضراء";
    public static final String GOLD = "ذهبي";
    public static final String DIAMOND = "ماسي";


    /**
     * Sent as the Cllang header: "en" only when the device language equals "english" ignoring
     * case, and "ar" for everything else.
     */
    private String lang;
    QRGEncoder qrgEncoder;
    Bitmap bitmap;


    private static String status;

    private String language;
    /**
     * auth reads the "Auth" preferences, which hold the token and the network sent in the headers.
     */
    private SessionManager auth, uId;

    private View usersCardView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        usersCardView = inflater.inflate(R.layout.user_card, container, false);
        ButterKnife.bind(this, usersCardView);


        getActivity().setTitle(getString(R.string.mycards));

        AppController.getInstance().trackScreenView("My Card View");


        auth = new SessionManager(getActivity(),
                "Auth");

        uId = new SessionManager(getActivity(),
                "uId");


        DeviceLanguage deviceLanguage = new DeviceLanguage();
        language = deviceLanguage.getDeviceLanguage();
        if (language.equalsIgnoreCase("english"))
            lang = "en";
        else
            lang = "ar";

        getUserScore();

        // Replaces the title set above with the my_card string drawn in grey #555555.
        getActivity().setTitle(Html.fromHtml("<font color='#555555'>" + getString(R.string.my_card) + "</font>"));

        return usersCardView;
    }


    /**
     * Shows the spinner first; every path below, the offline one included, hides it again.
     */
    private void getUserScore() {
        progressBar.setVisibility(View.VISIBLE);

        Connection connection = new Connection(getActivity());

        if (connection.isOnline()) {

            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    "https://api.example//Inspire/user_card/?access_token=YOUR_ACCESS_TOKEN",
                    s -> {

                        progressBar.setVisibility(View.VISIBLE);
                        try {


                            Log.d("RES => ", s);


                            JSONObject json = new JSONObject(s);
                            // All four values are read from the "data" object. A missing key
                            // throws, the catch only hides the spinner, and the layouts stay as
                            // they were.
                            String userScore = json.getJSONObject("data").getString("user_score");
                            String classColor = json.getJSONObject("data").getString("class_color");
                            String classTitle = json.getJSONObject("data").getString("class_title");
                            String cardNumber = json.getJSONObject("data").getString("card_number");

                            // showTheValues runs in both branches. For an empty number,
                            // substring(0, 4) throws after the score and title texts are set, and
                            // the catch below ends the callback.
                            if (cardNumber.isEmpty()) {
                                showErrorNoCard();
                                progressBar.setVisibility(View.GONE);
                            } else {
                                showCardInfo();
                                progressBar.setVisibility(View.GONE);
                            }

                            showTheValues(userScore, classColor, classTitle, cardNumber);


                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                        }


                    }, e -> {

                // Every failed request shows the no-card layout, whatever the status code.
                showErrorNoCard();

                progressBar.setVisibility(View.GONE);
                try {


                    System.out.print("Volly Error" + e.toString());
                    NetworkResponse response = e.networkResponse;
                    if (response != null) {

                        System.out.print("Status code" + String.valueOf(response.statusCode));

                        // An unauthorized response ends the session
                        if (response.statusCode == 401) {

                            try {
                                String str = new String(e.networkResponse.data, "UTF-8");
                                System.out.println(str);
                                // Parsing errors here are swallowed, so the logout below runs for
                                // any 401 body. The toast appears only when "success" equals
                                // "false" ignoring case.
                                try {
                                    JSONObject obj = new JSONObject(str);
                                    String msg = obj.getString("message").trim();

                                    if (obj.getString("success").equalsIgnoreCase("false")) {
                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                    }

                                } catch (Exception e22) {
                                }
                                ((MainActivity) getActivity()).logout();

                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                        }
                    }

                } catch (Exception er) {
                    progressBar.setVisibility(View.GONE);

                }

            }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Authtoken", auth.getSessionByKey("auth"));
                    params.put("Cllang", lang);
                    params.put("App-Type", "inspire");
                    params.put("Network", auth.getSessionByKey("userNetwork"));

                    return params;
                }

            };

            // 10 second timeout and zero retries, so a slow server goes straight to the error
            // listener.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(request);

        } else {
            // Offline, no request is made: the no-card layout shows as for a failed request.
            showErrorNoCard();
            progressBar.setVisibility(View.GONE);
        }

    }

    private void showErrorNoCard() {

        imageViewCardBadge.setVisibility(View.GONE);
        progressBarScore.setVisibility(View.GONE);
        scoreLinearLayout.setVisibility(View.GONE);
        imageViewCardBackground.setVisibility(View.GONE);
        cardNumberLayout.setVisibility(View.GONE);
        shadowLayout.setVisibility(View.GONE);
        linearLayoutNoCardError.setVisibility(View.VISIBLE);

    }

    private void showCardInfo() {

        progressBarScore.setVisibility(View.VISIBLE);
        cardNumberLayout.setVisibility(View.VISIBLE);
        shadowLayout.setVisibility(View.VISIBLE);
        linearLayoutNoCardError.setVisibility(View.GONE);
    }

    /**
     * scoreColor is not read; the switch chooses the ring value and background from cardTitle.
     */
    private void showTheValues(String userScore, String scoreColor, String cardTitle, String cardNumber) {


        user_score.setText(userScore);

        textViewColorLevel.setText(getString(R.string.title_inspire) + " " + cardTitle);

        // Needs at least 16 characters: "1234567812345678" becomes "1234   5678   1234   5678".
        // Characters after the 16th are dropped, and a shorter number throws
        // StringIndexOutOfBoundsException.
        textViewCardNumValue.setText(cardNumber.substring(0, 4) + "   " + cardNumber.substring(4, 8) + "   " + cardNumber.substring(8, 12) + "   " + cardNumber.substring(12, 16));

        // Each gold spelling gives 70 and the yellow background, each diamond spelling gives 100
        // and the blue one, and any other title gives 35 and the green one. The match is
        // case-sensitive, so "GOLD" goes to the default branch.
        switch (cardTitle) {
            case "gold":
            case "Gold":
            case GOLD:

                progressBarScore.setValue(70);

                imageViewCardBackground.setBackgroundResource(R.drawable.ic_yellow_card_background);
                break;

            case "diamond":
            case "Diamond":
            case DIAMOND:

                progressBarScore.setValue(100);

                imageViewCardBackground.setBackgroundResource(R.drawable.ic_blue_card_background);
                break;

            default:

                progressBarScore.setValue(35);

                imageViewCardBackground.setBackgroundResource(R.drawable.ic_green_card_background);
                break;
        }

        generateQRCode(cardNumber);


    }

    /**
     * The QR bitmap is a square whose side is three quarters of the smaller screen side; 1080×1920
     * gives 1080 * 3 / 4 = 810 px. Encoding errors are only logged, and the image stays as it was.
     */
    private void generateQRCode(String cardNumber) {

        WindowManager systemService = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = systemService.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int smallestDimension = Math.min(width, height);


        // The multiplication comes before the division, so the integer result truncates only once.
        smallestDimension = smallestDimension * 3 / 4;

        qrgEncoder = new QRGEncoder(cardNumber, null, QRGContents.Type.TEXT, smallestDimension);
        try {
            bitmap = qrgEncoder.getBitmap();
            if (bitmap != null) {
                studentCard.setImageBitmap(bitmap);
            }

        } catch (Exception e) {
            Log.e("Tag", e.toString());
        }
    }

    /**
     * Returns true only when the "ParentId" key of the "ParentView" session equals "3".
     */
    public boolean isParentView() {


        SessionManager parentView = new SessionManager(getActivity(),
                "ParentView");

        if (parentView.getSessionByKey("ParentId").equals("3")) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the items that other components added earlier, so this screen shows an empty
        // options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu above is never called for this fragment.
        setHasOptionsMenu(true);
    }


    /**
     * Any exception from the view, such as a null field after unbind, is swallowed.
     */
    private void showErrorText() {
        try {

            noCardText.setVisibility(View.VISIBLE);
            noCardText.setText(getString(R.string.cstate));

        } catch (Exception e) {
        }

    }

}
