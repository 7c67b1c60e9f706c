/*
 * Shows the current contest with its three prizes and a participate button, plus a history tab
 * listing past contests and their winners. onCreateView wires the views and then starts the
 * contest-detail and history requests through AddShow. Each successful response goes into
 * setResponce with a request id that selects the branch that parses it. The contest branch stores
 * the contest id that the participate request later sends, and a successful participate response
 * switches the button to its disabled state. The class also acts as an ad listener that hands
 * cached ads to the main field.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.activity.MainActivity;
import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.helper.Constant;
import com.helper.ContestHostory;
import com.helper.MyProgressDialog;
import com.peoaoavwnx.pjihcsmdjb290673.AdConfig;
import com.peoaoavwnx.pjihcsmdjb290673.AdListener;
import com.peoaoavwnx.pjihcsmdjb290673.Main;

import java.util.List;

import org.json.JSONObject;

public class contest_fragment extends Fragment implements AdListener {

    LinearLayout ll_contest, ll_history, ll_prize_view;
    SharedPreferences sharedpreferences;
    TextView titel_name, titel_text, tv_firstprice, tv_secondprice, tv_thirdprice, tv_no_contestfound, tv_contest, tv_history;
    ImageView spin_back_btn;
    RecyclerView history_recycle;
    Button invite_btn_link;
    Typeface tf;
    ConnectivityManager ConnectionManager;

    private AdView adView;
    NetworkInfo networkInfo;
    TextView tv_content_name;

    Main main;
    /**
     * Created only when the contest tab is tapped. Until then, the null checks skip every show and
     * dismiss.
     */
    MyProgressDialog progressdialog;
    FragmentTransaction transaction;
    /**
     * Id of the contest from the latest status-1 contest-detail response. It stays empty until
     * then, and the participate request sends it as it is at tap time.
     */
    String ContestId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means any layout parameters on the root of the contest
        // layout are ignored.
        View mRootView = inflater.inflate(R.layout.contest, null);
        // The banner ad is requested as soon as the view is inflated, regardless of the
        // connectivity check below.
        adView = (AdView) mRootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // These are local variables; the fields with the same names are left unset. A missing or
        // disconnected network only produces a toast, and the requests below still go out.
        ConnectivityManager ConnectionManager = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(getActivity(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
        spin_back_btn = (ImageView) mRootView.findViewById(R.id.contest_back_btn);

        titel_text = (TextView) mRootView.findViewById(R.id.toolbar_totel_coin_show_text_view_spin_control);
        titel_name = (TextView) mRootView.findViewById(R.id.toolbar_title_tv_spin_control);

        // Records this fragment's name in two static fields of MainActivity, which are shared
        // across all its instances.
        MainActivity.check_chat_fragment = "contest_fragment";
        MainActivity.check_fragment = "contest_fragment";
        spin_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top entry of the activity's fragment back stack, which returns to the
                // previous screen if this fragment was added with addToBackStack.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });
        history_recycle = (RecyclerView) mRootView.findViewById(R.id.history_recycle);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so changes
        // to the list's contents do not force a relayout of the RecyclerView itself.
        history_recycle.setHasFixedSize(true);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        history_recycle.setLayoutManager(mLayoutManager);

        tv_firstprice = (TextView) mRootView.findViewById(R.id.tv_firstprice);
        tv_secondprice = (TextView) mRootView.findViewById(R.id.tv_secondprice);
        tv_thirdprice = (TextView) mRootView.findViewById(R.id.tv_thirdprice);
        tv_content_name = (TextView) mRootView.findViewById(R.id.tv_content_name);
        tv_no_contestfound = (TextView) mRootView.findViewById(R.id.tv_no_contestfound);
        invite_btn_link = (Button) mRootView.findViewById(R.id.invite_btn_link);

        ll_history = (LinearLayout) mRootView.findViewById(R.id.ll_history);
        ll_contest = (LinearLayout) mRootView.findViewById(R.id.ll_contest);
        ll_prize_view = (LinearLayout) mRootView.findViewById(R.id.ll_prize_view);
        tv_contest = (TextView) mRootView.findViewById(R.id.tv_contest);
        tv_history = (TextView) mRootView.findViewById(R.id.tv_history);

        // The two tab labels show or hide ll_contest and ll_history and swap the green and white
        // text and background colours between them.
        tv_contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new dialog that replaces the previous one, so only the latest
                // one is shown and dismissed by later requests.
                progressdialog = new MyProgressDialog(getActivity());
                ll_history.setVisibility(View.GONE);
                ll_contest.setVisibility(View.VISIBLE);
                tv_contest.setTextColor(getResources().getColor(android.R.color.white));
                tv_history.setTextColor(getResources().getColor(R.color.color_green_icash));
                tv_contest.setBackgroundColor(getResources().getColor(R.color.color_green_icash));
                tv_history.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        });

        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_history.setVisibility(View.VISIBLE);
                ll_contest.setVisibility(View.GONE);
                tv_history.setTextColor(getResources().getColor(android.R.color.white));
                tv_contest.setTextColor(getResources().getColor(R.color.color_green_icash));
                tv_contest.setBackgroundColor(getResources().getColor(android.R.color.white));
                tv_history.setBackgroundColor(getResources().getColor(R.color.color_green_icash));
            }
        });

        // A failed contest-detail request is ignored, so the contest pane keeps its layout
        // defaults.
        new AddShow().getContestDetail(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                setResponce(Constant.ID_CONTEST, response);
            }

            @Override
            public void onFailed(String response) {
            }
        }, false);
        // The history request starts right away without waiting, so the two responses can arrive
        // in either order; each one updates separate views.
        callApi();

        return mRootView;
    }


    /**
     * Shows the progress dialog if one exists, then requests the contest history. show() is
     * wrapped in try/catch because it can throw once the activity window is gone. Both callbacks
     * dismiss the dialog before handling the result.
     */
    public void callApi() {
        if (progressdialog != null)
            try {
                progressdialog.show();
            } catch (Exception e) {
            }
        new AddShow().getContestHistory(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                setResponce(Constant.ID_HOSTORY, response);

            }

            @Override
            public void onFailed(String response) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                // Every failure shows the same timeout toast, whatever the failure text says, while
                // the fragment still has its activity.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();


            }
        }, "0", false);
    }

    /**
     * Dispatches on requestnumber: ID_CONTEST fills the contest pane, ID_PARTICIPATE reports a
     * participation result, and ID_HOSTORY fills the history list. Each branch first reads the
     * top-level "status" string. Any JSON or view exception is printed and stops that branch where
     * it occurred.
     */
    public void setResponce(int requestnumber, String response) {

        if (requestnumber == Constant.ID_CONTEST) {
            System.out.println("contest Update : " + response);

            try {
                final JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");


                // Status "1" means a contest is running. Its id is saved for participation, and
                // the prize pane is filled from the "data" object, where optString turns missing
                // fields into empty strings.
                if (status.equals("1")) {
                    ContestId = jsonObject.getJSONObject("data").optString("id");
                    {

                        ll_prize_view.setVisibility(View.VISIBLE);
                        tv_no_contestfound.setVisibility(View.GONE);

						invite_btn_link.setVisibility(View.VISIBLE);

						tv_content_name.setText(jsonObject.getJSONObject("data").optString("name"));
						tv_firstprice.setText(jsonObject.getJSONObject("data").optString("first_prize"));
                        tv_secondprice.setText(jsonObject.getJSONObject("data").optString("second_prize"));
                        tv_thirdprice.setText(jsonObject.getJSONObject("data").optString("third_prize"));
                        // An isParticipated value of "1" gives a disabled "Already Particitated"
                        // button. Any other value, including a missing field, enables the button
                        // and attaches the participate action.
                        if (jsonObject.getJSONObject("data").optString("isParticipated").equals("1")) {
                            // Guards against a response that arrives after the fragment has been
                            // detached from its activity.
                            if (getActivity() != null && getResources() != null) {
                                invite_btn_link.setBackgroundResource(R.drawable.rounded_shape_unselected);
                                invite_btn_link.setEnabled(false);
                                invite_btn_link.setText("Already Particitated");
                            }
                        } else {
                            if (getActivity() != null && getResources() != null) {
                                invite_btn_link.setBackgroundResource(R.drawable.rounded_shape);
                                invite_btn_link.setEnabled(true);
                                invite_btn_link.setText("Particitate");
                                invite_btn_link.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A success is handled by the ID_PARTICIPATE branch; a
                                        // failure only dismisses the dialog and shows a toast.
                                        if (progressdialog != null)
                                            try {
                                                progressdialog.show();
                                            } catch (Exception e) {
                                            }
                                        new AddShow().participating(getActivity(), new ErrorListner() {
                                            @Override
                                            public void onLoaded(String response) {
                                                if (progressdialog != null) {
                                                    progressdialog.dismiss();
                                                }
                                                setResponce(Constant.ID_PARTICIPATE, response);

                                            }

                                            @Override
                                            public void onFailed(String response) {
                                                if (progressdialog != null) {
                                                    progressdialog.dismiss();
                                                }
                                                if (getActivity() != null)
                                                    Toast.makeText(getActivity(), "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();


                                            }
                                        }, ContestId, false);
                                    }
                                });
                            }

                        }
                    }

                } else if (status.equals("0")) {
                    // Status "0" hides the prize pane and shows the no-contest label; any other
                    // status changes nothing.
                    ll_prize_view.setVisibility(View.GONE);
                    tv_no_contestfound.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestnumber == Constant.ID_PARTICIPATE) {
            System.out.println("participade Update : " + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                // On success the button gets the same disabled state as for isParticipated "1", so
                // it cannot be tapped again. Then a coin sound plays and MainActivity's shared
                // instance shows a snackbar.
                if (status.equals("1")) {

                    invite_btn_link.setBackgroundResource(R.drawable.rounded_shape_unselected);
                    invite_btn_link.setEnabled(false);
                    invite_btn_link.setText("Already Particitated");
                    MediaPlayer mp_warning = MediaPlayer.create(getActivity(), R.raw.coindrop2);
                    // The player releases itself when playback completes, because no field keeps a
                    // reference to it.
                    mp_warning.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp_warning.start();
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", "You have been sucessfully participate", R.drawable.ic_beenhere_white);

                } else {
                    // Any status other than "1" shows the response's "msg" text in a sad-face
                    // alert; a missing msg gives an empty body.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("sorry !!")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(jsonObject.optString("msg"))
                            .show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestnumber == Constant.ID_HOSTORY) {
            System.out.println("history Update : " + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                // Only status "1" replaces the list. The "data" array is turned back into a
                // string, Gson reads it into ContestHostory objects, and a new adapter is set on
                // each such response.
                if (status.equals("1")) {

                    Gson gson = new GsonBuilder().create();
                    List<ContestHostory> data_list = gson.fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<ContestHostory>>() {
                    }.getType());
                    history_recycle.setAdapter(new ContestAdapter(data_list));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Binds one row per ContestHostory entry, showing the contest name and either the three
     * winners with their prizes or a no-winner label.
     */
    public class ContestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ContestHostory> data_list;

        public ContestAdapter(List<ContestHostory> data_list) {
            this.data_list = data_list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_historydata, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder finalholder, int position) {
            ViewHolder holder = (ViewHolder) finalholder;

            holder.tv_contest_name.setText(data_list.get(position).getName());
            // A single missing prize hides the whole winner block. For example, an entry with
            // first and second prizes but a null third shows only the no-winner text. Both
            // branches set both views because rows are recycled.
            if (data_list.get(position).getFirst_prize() == null || data_list.get(position).getSecond_prize() == null || data_list.get(position).getThird_prize() == null) {
                holder.ll_prize.setVisibility(View.GONE);
                holder.tv_no_winner.setVisibility(View.VISIBLE);
            } else {
                holder.ll_prize.setVisibility(View.VISIBLE);
                holder.tv_no_winner.setVisibility(View.GONE);
                holder.tv_name1.setText(data_list.get(position).getFirst_prize().getName());
                holder.tv_name2.setText(data_list.get(position).getSecond_prize().getName());
                holder.tv_name3.setText(data_list.get(position).getThird_prize().getName());
                holder.tv_price1.setText(data_list.get(position).getFirst_prize().getPrize());
                holder.tv_price2.setText(data_list.get(position).getSecond_prize().getPrize());
                holder.tv_price3.setText(data_list.get(position).getThird_prize().getPrize());
            }

        }

        @Override
        public int getItemCount() {
            return data_list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name1, tv_name2, tv_name3, tv_price1, tv_price2, tv_price3, tv_contest_name, tv_no_winner;
            LinearLayout ll_prize;

            public ViewHolder(View v) {
                super(v);
                tv_contest_name = (TextView) v.findViewById(R.id.tv_contest_name);
                tv_name1 = (TextView) v.findViewById(R.id.tv_name1);
                tv_name2 = (TextView) v.findViewById(R.id.tv_name2);
                tv_name3 = (TextView) v.findViewById(R.id.tv_name3);
                tv_price1 = (TextView) v.findViewById(R.id.tv_price1);
                tv_price2 = (TextView) v.findViewById(R.id.tv_price2);
                tv_price3 = (TextView) v.findViewById(R.id.tv_price3);
                tv_no_winner = (TextView) v.findViewById(R.id.tv_no_winner);
                ll_prize = (LinearLayout) v.findViewById(R.id.ll_prize);

            }
        }
    }

    @Override
    public void onAdLoading() {

    }

    @Override
    public void onAdLoaded() {

    }

    /**
     * Hands the cached ad to main for display with this fragment as the listener; any exception
     * from the call is swallowed.
     */
    @Override
    public void onAdCached(AdConfig.AdType adType) {
        try {
            main.showCachedAd(adType, this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onAdExpanded() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    /**
     * Any ad error falls back to showing the smartwall ad type through main, and exceptions are
     * again swallowed.
     */
    @Override
    public void onError(AdListener.ErrorType errorType, String s) {
        try {
            main.showCachedAd(AdConfig.AdType.smartwall, this);
        } catch (Exception e) {

        }
    }
}
