/*
 * Runs a one-screen hand cricket match against the computer: the user taps one of the score
 * buttons, the computer draws its own score at random, and equal picks take a wicket. The user
 * bats first, and the computer then chases a target of the user's total plus one; each innings
 * ends after five wickets or five overs. At start-up, first-time players are sent to the
 * instruction screen, and dialogs then pick the user's team (stored in preferences, followed by a
 * restart) and the opponent, whose squad lists supply the batter labels. onItemClick plays every
 * ball through shared fields for balls, overs, wickets, runs and the innings flag, while five
 * interstitial slots are shown at set points and reload, finish or restart the activity when
 * closed. A new first-innings high score can be shared as a screenshot saved to external storage.
 */
package com.solviza.fingercricket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solviza.fingercricket.adapter.ScoreButtonAdapter;
import com.solviza.fingercricket.customwidget.ScoreImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Receives score-button taps from the grid through the OnItemClickListener it implements; onCreate
 * registers this activity as the grid's listener.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    /**
     * Five interstitial slots. Which one is shown decides what happens on close: interstitialAd2
     * after a match result, interstitialAd3 at in-game moments, interstitialAd5 on refresh, and
     * interstitialAd on exit.
     */
    InterstitialAd interstitialAd2;
    InterstitialAd interstitialAd3, interstitialAd4, interstitialAd5, interstitialAd;
    TextView opponentTextView;
    ScoreButtonAdapter scoreButtonAdapter;
    String opponent;
    /**
     * ball counts from 0 to 5 within the current over, and over counts completed overs.
     * onItemClick rolls ball 6 into the next over, and an innings ends when over reaches 5, which
     * is after 30 balls.
     */
    int ball, over;
    ImageView icRefresh;
    private SharedPreferences sharedPreferences;
    /**
     * images indexed by score
     */
    private int[] imageDrawableArray = {R.drawable.zero_white, R.drawable.one_white, R.drawable.two_white,
            R.drawable.three_white, R.drawable.four_white, R.drawable.aaaa, R.drawable.thumb_white};

    /**
     * score array for buttons
     */
    private int[] scoreArray = {0, 1, 2, 3, 4, 6};
    /**
     * Score line, written as a three-letter team prefix, the total and the wickets, for example
     * "Ind: 12 / 1".
     */
    private TextView totScore;
    /**
     * First three letters of the user's stored team name, used as the score prefix while the user
     * bats. selectTeam sets it to the full name only until its restart.
     */
    private String subString;
    private TextView target;

    /**
     * Images for the computer's and the user's picks on the last ball; they switch between ball,
     * bat, wicket, blank and score images.
     */
    ScoreImageView imageViewCpuScore;
    ScoreImageView imageViewUSerScore;
    /**
     * Running total and wickets of the side now batting. Both are reset to 0 when the first
     * innings ends, so during the chase they hold the computer's figures.
     */
    private int totalruns = 0, wckt = 0;

    /* target */
    private int targetRuns = 0;

    Bitmap bitmap;
    /**
     * Tournament type from the "type" extra. "intl" selects the country lists and the teamName
     * key; in both dialog methods, any other value uses the second list and teamNameIPL.
     */
    String tourneType;

    // 1st inning?
    private boolean firstInning = true;

    /**
     * Set when any first-innings ball raises the stored high score and never cleared. It chooses
     * the shareable dialog when the innings ends.
     */
    private boolean highScore = false;

    private TextView name;
    private TextView overs;
    /**
     * Squad names for each side, read from string arrays by team name. The index matches the
     * batting side's wicket count, so entry 0 is the opening batter. Arrays.asList gives
     * fixed-size views, which is enough because the lists are only read.
     */
    List<String> teamList = new ArrayList<>();
    List<String> opponentTeamList = new ArrayList<>();

    /**
     * Three-letter prefix of the opponent's name, used in the score line during the chase.
     */
    private String oppSubString;

    /**
     * Runs of the current batter, shown in brackets after the batter's name. A wicket sets it to
     * minus that ball's runs, so the later addition leaves the new batter on 0.
     */
    int indivisualRuns = 0;

    /**
     * Sets up the window, ads, listeners and the first team dialog. The match can only be played
     * once the opponent dialog is answered, because that fills the squad lists and score prefixes
     * the ball handler reads; the dialog cannot be cancelled, so the grid stays unreachable until
     * then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The starting intent must carry the type extra. It is compared with equalsIgnoreCase
        // below and in both dialog methods, and it is passed on to every restart of this activity.
        tourneType = getIntent().getStringExtra("type");
        // Until seenInstruction is true, start-up hands over to the instruction screen, forwarding
        // the type, and finishes. None of the views, ads or listeners below are set up in that
        // case.
        if (!sharedPreferences.getBoolean("seenInstruction", false)) {
            Intent intent = new Intent(this, InstructionActivity.class);
            intent.putExtra("type", tourneType);
            startActivity(intent);
            finish();
        } else {

            setContentView(R.layout.activity_main);

            opponentTextView = (TextView) findViewById(R.id.cpu);

            // Banner ad. Each listener override only calls its super method, so the listener adds
            // no behaviour of its own.
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            // Refresh starts a fresh match by launching a new instance of this activity with the
            // same type and finishing this one. If the refresh interstitial is loaded, it is shown
            // first, and its close listener performs the same restart instead.
            icRefresh = (ImageView) findViewById(R.id.refresh);
            icRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (interstitialAd5.isLoaded()) {
                        interstitialAd5.show();
                    } else {
                        Intent intent = new Intent(MainActivity.this,
                                MainActivity.class);
                        intent.putExtra("type", tourneType);
                        startActivity(intent);
                        finish();
                    }
                }
            });

            // All five slots use the same unit id string resource. Four are loaded here;
            // interstitialAd4 is first requested only when interstitialAd2 is closed.
            interstitialAd2 = new InterstitialAd(this);
            interstitialAd3 = new InterstitialAd(this);
            interstitialAd4 = new InterstitialAd(this);
            interstitialAd5 = new InterstitialAd(this);
            interstitialAd = new InterstitialAd(this);

            interstitialAd2.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            interstitialAd4.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            interstitialAd5.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            interstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            interstitialAd3.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

            requestNewInterstitial2();
            requestNewInterstitial3();
            requestNewInterstitial5();
            requestNewInterstitial();

            // Closing the result ad starts loading interstitialAd4.
            interstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial4();
                }
            });

            // Closing interstitialAd4 reloads interstitialAd2 and finishes the activity.
            interstitialAd4.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial2();
                    finish();
                }
            });

            // interstitialAd3 is the in-game ad. Closing it only reloads it, so the match
            // continues where it was.
            interstitialAd3.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial3();
                }
            });

            // Exit ad used by onBackPressed. Closing it reloads it and then finishes the activity,
            // so the exit still completes after the ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                    finish();
                }
            });

            // Closing the refresh ad reloads it and then performs the same restart as the refresh
            // click without an ad.
            interstitialAd5.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial5();
                    Intent intent = new Intent(MainActivity.this,
                            MainActivity.class);
                    intent.putExtra("type", tourneType);
                    startActivity(intent);
                    finish();
                }
            });

            // name and overs are looked up before any dialog opens, because the dialog callbacks
            // write to name.
            name = (TextView) findViewById(R.id.you);
            overs = (TextView) findViewById(R.id.overs);

            // For "ipl", the user's team is asked for only while teamNameIPL is unset. Otherwise
            // only "intl" without teamName asks for a team, and every other case goes straight to
            // the opponent. Choosing a team restarts the activity, and the new instance then
            // reaches selectOpponent.
            if (tourneType.equalsIgnoreCase("ipl")) {
                if (!sharedPreferences.contains("teamNameIPL")) {
                    selectTeam();
                } else {
                    selectOpponent();
                }
            } else {
                if (tourneType.equalsIgnoreCase("intl") && !sharedPreferences.contains("teamName")) {
                    selectTeam();
                } else {
                    selectOpponent();
                }
            }

            // The grid gets its buttons from ScoreButtonAdapter over scoreArray, and each tap is
            // handled by onItemClick below.
            gridView = (GridView) findViewById(R.id.grid_view);
            totScore = (TextView) findViewById(R.id.runs);
            target = (TextView) findViewById(R.id.target);
            imageViewCpuScore = (ScoreImageView) findViewById(R.id.cpu_score);
            imageViewUSerScore = (ScoreImageView) findViewById(R.id.user_score);
            scoreButtonAdapter = new ScoreButtonAdapter(this, scoreArray);
            gridView.setAdapter(scoreButtonAdapter);
            gridView.setOnItemClickListener(this);
        }
    }

    /**
     * Shows a non-cancelable single-choice list of opponents: countries for "intl", the second
     * list otherwise. Once a team is chosen, it fills the opponent label, both squad lists, both
     * score prefixes and the user's opening batter label. Pressing SELECT with nothing chosen
     * passes null text, which shows a toast and opens the dialog again.
     */
    private void selectOpponent() {
        if (tourneType.equalsIgnoreCase("intl")) {
            new MaterialDialog.Builder(this)
                    .title("Select Opponent")
                    .items(R.array.teams)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text == null) {
                                Toast.makeText(MainActivity.this, "NO TEAM SELECTED", Toast.LENGTH_LONG)
                                        .show();
                                selectOpponent();
                            } else {
                                opponent = text.toString();
                                opponentTextView.setText(opponent);
                                // Maps the chosen name to its squad array by exact, case-sensitive
                                // match. A name that matches none of these leaves opponentTeamList
                                // as it was, and that list must be non-empty before get(0) is
                                // called after the first innings.
                                if (opponent.equals("Australia")) {
                                    opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.AustraliaTeam));
                                } else {
                                    if (opponent.equals("Afganistan")) {
                                        opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.AfganistanTeam));
                                    } else {
                                        if (opponent.equals("Bangladesh")) {
                                            opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.BangladeshTeam));
                                        } else {
                                            if (opponent.equals("England")) {
                                                opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.EnglandTeam));
                                            } else {
                                                if (opponent.equals("India")) {
                                                    opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.IndiaTeam));
                                                } else {
                                                    if (opponent.equals("Nepal")) {
                                                        opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.NepalTeam));
                                                    } else {
                                                        if (opponent.equals("Newzeland")) {
                                                            opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.NewzelandTeam));
                                                        } else {
                                                            if (opponent.equals("Pakistan")) {
                                                                opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.PakistanTeam));
                                                            } else {
                                                                if (opponent.equals("South Africa")) {
                                                                    opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.SouthAfricaTeam));
                                                                } else {
                                                                    if (opponent.equals("Srilanka")) {
                                                                        opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.SrilankaTeam));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Three-letter prefix, for example "England" gives "Eng". The name
                                // needs at least three characters, or substring throws.
                                oppSubString = opponent.substring(0, 3);

                                // The user's squad comes from the stored teamName, read again with
                                // the default "Country" at each comparison. The default matches no
                                // branch, so teamList then keeps its previous contents.
                                if (sharedPreferences.getString("teamName", "Country").equals("Australia")) {
                                    teamList = Arrays.asList(getResources().getStringArray(R.array.AustraliaTeam));
                                } else {
                                    if (sharedPreferences.getString("teamName", "Country").equals("Afganistan")) {
                                        teamList = Arrays.asList(getResources().getStringArray(R.array.AfganistanTeam));
                                    } else {
                                        if (sharedPreferences.getString("teamName", "Country").equals("Bangladesh")) {
                                            teamList = Arrays.asList(getResources().getStringArray(R.array.BangladeshTeam));
                                        } else {
                                            if (sharedPreferences.getString("teamName", "Country").equals("England")) {
                                                teamList = Arrays.asList(getResources().getStringArray(R.array.EnglandTeam));
                                            } else {
                                                if (sharedPreferences.getString("teamName", "Country").equals("India")) {
                                                    teamList = Arrays.asList(getResources().getStringArray(R.array.IndiaTeam));
                                                } else {
                                                    if (sharedPreferences.getString("teamName", "Country").equals("Nepal")) {
                                                        teamList = Arrays.asList(getResources().getStringArray(R.array.NepalTeam));
                                                    } else {
                                                        if (sharedPreferences.getString("teamName", "Country").equals("Newzeland")) {
                                                            teamList = Arrays.asList(getResources().getStringArray(R.array.NewzelandTeam));
                                                        } else {
                                                            if (sharedPreferences.getString("teamName", "Country").equals("Pakistan")) {
                                                                teamList = Arrays.asList(getResources().getStringArray(R.array.PakistanTeam));
                                                            } else {
                                                                if (sharedPreferences.getString("teamName", "Country").equals("South Africa")) {
                                                                    teamList = Arrays.asList(getResources().getStringArray(R.array.SouthAfricaTeam));
                                                                } else {
                                                                    if (sharedPreferences.getString("teamName", "Country").equals("Srilanka")) {
                                                                        teamList = Arrays.asList(getResources().getStringArray(R.array.SrilankaTeam));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Shows the user's opening batter, entry 0 of teamList. The list
                                // must be non-empty here.
                                name.setText(teamList.get(0));
                                // Score prefix from the stored team name, for example "India"
                                // gives "Ind".
                                subString = sharedPreferences.getString("teamName", "Country").
                                        substring(0, 3);
                                // The in-game ad is shown right after the opponent is chosen, if
                                // it is loaded.
                                if (interstitialAd3.isLoaded()) {
                                    interstitialAd3.show();
                                }
                            }
                            return true;
                        }
                    })
                    .positiveText("SELECT")
                    .cancelable(false)
                    .show();
        } else {
            // Same flow for the other tournament type, reading and matching against teamNameIPL
            // instead of teamName.
            new MaterialDialog.Builder(this)
                    .title("Select Opponent")
                    .items(R.array.teams_ipl)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text == null) {
                                Toast.makeText(MainActivity.this, "NO TEAM SELECTED", Toast.LENGTH_LONG)
                                        .show();
                                selectOpponent();
                            } else {
                                opponent = text.toString();
                                opponentTextView.setText(opponent);
                                // Each name maps to one string array. The same name-to-array
                                // mapping also appears in the teamList block below and in
                                // selectTeam, so a change to it must be made in all three places.
                                if (opponent.equals("Delhi Daredevils")) {
                                    opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.DD));
                                } else {
                                    if (opponent.equals("Gujarat Lions")) {
                                        opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.RR));
                                    } else {
                                        if (opponent.equals("Royal Challengers")) {
                                            opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.RCB));
                                        } else {
                                            if (opponent.equals("Mumbai Indians")) {
                                                opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.MI));
                                            } else {
                                                if (opponent.equals("Kolkata Knight Riders")) {
                                                    opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.KKR));
                                                } else {
                                                    if (opponent.equals("Kings XI Punjab")) {
                                                        opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.KXP));
                                                    } else {
                                                        if (opponent.equals("Sunrisers Hyderabad")) {
                                                            opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.SH));
                                                        } else {
                                                            if (opponent.equals("Rising Pune Supergiants")) {
                                                                opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.CSK));
                                                            } else {
                                                                if (opponent.equals("Pepsicola Riders")) {
                                                                    opponentTeamList = Arrays.asList(getResources().getStringArray(R.array.PR));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                oppSubString = opponent.substring(0, 3);

                                if (sharedPreferences.getString("teamNameIPL", "Team").equals("Delhi Daredevils")) {
                                    teamList = Arrays.asList(getResources().getStringArray(R.array.DD));
                                } else {
                                    if (sharedPreferences.getString("teamNameIPL", "Team").equals("Gujarat Lions")) {
                                        teamList = Arrays.asList(getResources().getStringArray(R.array.RR));
                                    } else {
                                        if (sharedPreferences.getString("teamNameIPL", "Team").equals
                                                ("Royal Challengers")) {
                                            teamList = Arrays.asList(getResources().getStringArray(R.array.RCB));
                                        } else {
                                            if (sharedPreferences.getString("teamNameIPL", "Team").equals
                                                    ("Mumbai Indians")) {
                                                teamList = Arrays.asList(getResources().getStringArray(R.array.MI));
                                            } else {
                                                if (sharedPreferences.getString("teamNameIPL", "Team").equals
                                                        ("Kolkata Knight Riders")) {
                                                    teamList = Arrays.asList(getResources().getStringArray(R.array.KKR));
                                                } else {
                                                    if (sharedPreferences.getString("teamNameIPL", "Team").equals
                                                            ("Kings XI Punjab")) {
                                                        teamList = Arrays.asList(getResources().getStringArray(R.array.KXP));
                                                    } else {
                                                        if (sharedPreferences.getString("teamNameIPL", "Team").equals
                                                                ("Sunrisers Hyderabad")) {
                                                            teamList = Arrays.asList(getResources().getStringArray(R.array.SH));
                                                        } else {
                                                            if (sharedPreferences.getString("teamNameIPL", "Team").equals
                                                                    ("Rising Pune Supergiants")) {
                                                                teamList = Arrays.asList(getResources().getStringArray(R.array.CSK));
                                                            } else {
                                                                if (sharedPreferences.getString("teamNameIPL", "Team").equals
                                                                        ("Pepsicola Riders")) {
                                                                    teamList = Arrays.asList(getResources().getStringArray(R.array.PR));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                name.setText(teamList.get(0));
                                // Same three-letter prefix rule, applied to the stored
                                // teamNameIPL.
                                subString = sharedPreferences.getString("teamNameIPL", "Country").
                                        substring(0, 3);
                                if (interstitialAd3.isLoaded()) {
                                    interstitialAd3.show();
                                }
                            }
                            return true;
                        }
                    })
                    .positiveText("SELECT")
                    .cancelable(false)
                    .show();
        }
    }

    /**
     * Each requestNewInterstitial method starts loading a fresh ad into its slot with a default
     * request. isLoaded stays false until that load completes, so any show attempt before then is
     * skipped by the isLoaded checks.
     */
    private void requestNewInterstitial2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd2.loadAd(adRequest);
    }

    /**
     * Loads interstitialAd4; it is called only from interstitialAd2's close listener.
     */
    private void requestNewInterstitial4() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd4.loadAd(adRequest);
    }

    /**
     * Loads the exit ad; it is called at start-up and again after that ad closes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Loads the refresh ad; it is called at start-up and again after that ad closes.
     */
    private void requestNewInterstitial5() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd5.loadAd(adRequest);
    }

    /**
     * Loads the in-game ad; it is called at start-up and again after each close.
     */
    private void requestNewInterstitial3() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd3.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The instruction item opens the instruction screen without a type extra. The change-team item
     * reopens the team dialog, and choosing a team restarts this activity. Both cases still return
     * super's result, so this method never marks the item as handled itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_instruction) {
            startActivity(new Intent(MainActivity.this, InstructionActivity.class));
        } else {
            if (id == R.id.action_change_team) {
                selectTeam();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays one ball: it counts the ball, draws the computer's score, then applies the ball to the
     * first or second innings, where a matching pick is a wicket for whichever side bats. Score
     * fields change at once, while the shake animation updates images and labels only when it
     * ends, reading the fields as they stand then.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ball is counted first, so the innings-end test below already sees it. For example,
        // the 30th ball makes ball 6, which rolls over to over 5, ball 0.
        ball++;
        if (ball == 6) {
            over++;
            ball = 0;
        }

        // The clicked item must be a Button whose text parses as an integer; otherwise this cast
        // or parseInt throws.
        final Button b = (Button) view;

        final int runs = Integer.parseInt((String) b.getText());

        // Declared final so the animation listeners below can capture it.
        final int cpuRuns;
        Random random = new Random();
        // what runs from 0 to 99; values 21 to 99 are the 79 percent case.
        final int what = random.nextInt(100);
        // Only the first innings biases the computer toward 4 or 6. There, a user pick of 4 is
        // matched with chance 0.79 × 1/6 + 0.21 × 1/2, about 0.24, and a pick of 1 with 0.79 ×
        // 1/6, about 0.13. In the chase, each value in 0, 1, 2, 3, 4 and 6 has chance 1/6.
        if (firstInning) {
            // 79%
            if (what > 20) {
                cpuRuns = generateRandomInt();
            }
            // 21%
            else {
                cpuRuns = generateFourOrSix();
            }
        } else {
            cpuRuns = generateRandomInt();
        }
        if (firstInning) {
            // On a match in the first innings the user is out. The runs just chosen are subtracted
            // here, but they are added back below, on the ball that ends the innings as on any
            // other, so the net change for the ball is zero.
            if (cpuRuns == runs) {
                // Get instance of Vibrator from current Context
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrate for 500 milliseconds
                v.vibrate(500);
                // User wicket. indivisualRuns becomes minus this ball's runs so the addition below
                // leaves the next batter on 0; for example, a 4 taken as a wicket gives -4, then
                // 0.
                wckt++;
                totalruns -= runs;
                indivisualRuns = 0 - runs;
                // Shows the wicket at once; when the animation ends it sets the same image again
                // for this ball.
                imageViewUSerScore.setImageResource(R.drawable.ic_wicket);
            }

            // This uses a non-short-circuit OR, so both conditions are always evaluated. The
            // innings ends after 5 wickets or 5 overs. The last ball's runs count here, and may
            // still make a new high score.
            if (wckt == 5 | over == 5) {
                // Innings over: the last ball's runs are added and saved if they beat the stored
                // highScore, which counts as 0 when absent. targetRuns is the user's total plus
                // one, so 37 runs set a target of 38. Then balls, overs, wickets and runs are
                // reset for the chase.
                totalruns += runs;
                if (totalruns > sharedPreferences.getInt("highScore", 0)) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("highScore", totalruns);
                    editor.apply();
                    highScore = true;
                }
                over = 0;
                ball = 0;
                targetRuns = totalruns + 1;
                totalruns = 0;
                wckt = 0;
                indivisualRuns = 0;
                // The labels switch sides: name now shows the user's team, and the opponent label
                // shows the computer's opening batter, entry 0 of opponentTeamList.
                if (tourneType.equalsIgnoreCase("intl")) {
                    name.setText(sharedPreferences.getString("teamName", "Country"));
                } else {
                    name.setText(sharedPreferences.getString("teamNameIPL", "Team"));
                }
                opponentTextView.setText(opponentTeamList.get(0));
                // No animation runs on this ball, so both pick images are blanked and the score
                // line waits for the chase.
                imageViewCpuScore.setImageResource(R.drawable.blank);
                imageViewUSerScore.setImageResource(R.drawable.blank);
                target.setVisibility(View.VISIBLE);
                totScore.setText("CPU: - / -");
                target.setText("Target: " + targetRuns);
                firstInning = false;
                // The share dialog is chosen whenever any first-innings ball set a new high score,
                // even if that happened before the last ball.
                if (highScore) {
                    final Dialog dialog;
                    LayoutInflater layoutInflater = (LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View highScoreView = layoutInflater.inflate(R.layout.highscore_share_dialog, null, false);

                    dialog = new Dialog(this);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(highScoreView);

                    final TextView textViewHighScore = (TextView) highScoreView.findViewById(R.id.highscore);
                    ((TextView) highScoreView.findViewById(R.id.beat)).setText("NEW HIGHSCORE");
                    // targetRuns - 1 is the user's total, so a target of 38 shows 37 runs.
                    textViewHighScore.setText(targetRuns - 1 + " runs");
                    final Button buttonShare = (Button) highScoreView.findViewById(R.id.share);
                    final Button buttonOk = (Button) highScoreView.findViewById(R.id.ok);
                    buttonOk.setText("Continue");
                    // Continue shows the in-game ad if it is loaded and closes the dialog; the
                    // chase begins with the next tap.
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (interstitialAd3.isLoaded()) {
                                interstitialAd3.show();
                            }
                            dialog.dismiss();
                        }
                    });

                    // Share captures and sends the screen, which also dismisses the dialog, then
                    // enlarges the score text and hides both buttons.
                    buttonShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareHighScore(dialog);
                            textViewHighScore.setText(targetRuns - 1 + " runs");
                            textViewHighScore.setTextSize(40);
                            buttonOk.setVisibility(View.GONE);
                            buttonShare.setVisibility(View.GONE);
                        }
                    });


                    // The dialog cannot be dismissed with back or an outside tap, only through its
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.show();


                } else {
                    final Dialog dialog;
                    LayoutInflater layoutInflater = (LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View highScoreView = layoutInflater.inflate(R.layout.highscore_dialog, null, false);

                    dialog = new Dialog(this);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(highScoreView);

                    TextView textViewHighScore = (TextView) highScoreView.findViewById(R.id.highscore);
                    // Without a new high score, the dialog shows TARGET above the number, for
                    // example 38.
                    textViewHighScore.setText("TARGET\n" + targetRuns);
                    Button buttonOk = (Button) highScoreView.findViewById(R.id.ok);
                    buttonOk.setText("Continue");
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (interstitialAd3.isLoaded()) {
                                interstitialAd3.show();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else {
                // Ordinary ball. The shake animation plays on both images. Its listener hides and
                // disables the grid at the start, so no tap arrives mid-animation, and at the end
                // it shows the result images and the batter label and brings the grid back.
                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.shake);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // While the user bats, the computer image shows the ball and the user
                        // image shows the bat.
                        imageViewCpuScore.setImageResource(R.drawable.ic_ball);
                        imageViewUSerScore.setImageResource(R.drawable.ic_bat);
                        final Animation animationHide = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_out_down);
                        gridView.setAnimation(animationHide);
                        gridView.setEnabled(false);
                        gridView.setClickable(false);
                        gridView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The batter's name is looked up in teamList by wicket count, so the first
                        // wicket moves the label to entry 1. Here wckt is at most 4, because five
                        // wickets end the innings without an animation; teamList must therefore
                        // hold at least five names.
                        name.setText(teamList.get(wckt) + " (" + indivisualRuns + ") ");
                        // imageDrawableArray is indexed by score, so a 6 uses its last entry; the
                        // computer never draws 5.
                        imageViewCpuScore.setImageResource(imageDrawableArray[cpuRuns]);
                        if (cpuRuns == runs) {
                            imageViewUSerScore.setImageResource(R.drawable.ic_wicket);
                        } else {
                            imageViewUSerScore.setImageResource(imageDrawableArray[runs]);
                        }

                        final Animation animationShow = AnimationUtils.loadAnimation(MainActivity.this,
                                R.anim.slide_in_up);
                        gridView.setVisibility(View.VISIBLE);
                        gridView.setAnimation(animationShow);
                        gridView.setEnabled(true);
                        gridView.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // setAnimation schedules the animation to begin when the views next draw, so the
                // score updates that follow have already happened by the time the listener runs.
                imageViewCpuScore.setAnimation(animation1);
                imageViewUSerScore.setAnimation(animation1);

                // Runs are added immediately. On a wicket, this brings the total back to its value
                // before the ball.
                totalruns += runs;

                // The in-game ad is shown after any ball that leaves the total at a multiple of 5,
                // such as 0, 5, 10 or 15, provided it is loaded.
                if (interstitialAd3.isLoaded()){
                    if (totalruns%5 == 0){
                        interstitialAd3.show();
                    }
                }

                indivisualRuns += runs;

                // With no stored highScore, the first ball of the first game stores the current
                // total, even 0, and marks a high score. After that, only a strictly larger total
                // replaces it.
                if (sharedPreferences.contains("highScore")) {
                    if (totalruns > sharedPreferences.getInt("highScore", 0)) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("highScore", totalruns);
                        editor.apply();
                        highScore = true;
                    }
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("highScore", totalruns);
                    editor.apply();
                    highScore = true;
                }
                // Score line while the user bats, for example "Ind: 23 / 2".
                totScore.setText(subString + ": " + totalruns + " / " + wckt);
            }
        } else {
            // Computer wicket: the same minus-runs step as in the first innings, so the total ends
            // unchanged and the next batter starts at 0.
            if (cpuRuns == runs) {
                // Get instance of Vibrator from current Context
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrate for 500 milliseconds
                v.vibrate(500);
                wckt++;
                totalruns -= runs;
                indivisualRuns = 0 - runs;
            }
            // The chase ends here only when five wickets or five overs are reached and the total
            // plus this ball is still short of the target. With target 38, a total of 30 and a 6
            // on the last ball, 36 stays below it. If the last ball reaches the target instead,
            // the else branch adds it and reports the loss.
            if ((wckt == 5 | over == 5) && totalruns + cpuRuns < targetRuns) {
                totalruns += cpuRuns;
                // Checked only when the innings ends short of the target, with the last ball's
                // runs counted. A CPU total below targetRuns - 1, which is the user's score, means
                // the user wins, and equal to it means a tie. The case where the CPU reaches the
                // target, on any ball, is handled in the branch below.
                if (totalruns < targetRuns - 1) {
                    final Dialog dialog;
                    LayoutInflater layoutInflater = (LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View highScoreView = layoutInflater.inflate(R.layout.highscore_dialog, null, false);

                    dialog = new Dialog(this);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(highScoreView);

                    TextView textViewHighScore = (TextView) highScoreView.findViewById(R.id.highscore);
                    textViewHighScore.setText("YOU WIN");
                    Button buttonOk = (Button) highScoreView.findViewById(R.id.ok);
                    // Result dialogs close only through OK, which shows the result ad if it is
                    // loaded, then dismisses the dialog and finishes the activity.
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (interstitialAd2.isLoaded()) {
                                interstitialAd2.show();
                            }
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    if (totalruns == targetRuns - 1) {
                        final Dialog dialog;

                        LayoutInflater layoutInflater = (LayoutInflater)
                                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        View highScoreView = layoutInflater.inflate(R.layout.highscore_dialog, null, false);
                        dialog = new Dialog(this);

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(highScoreView);

                        TextView textViewHighScore = (TextView) highScoreView.findViewById(R.id.highscore);
                        textViewHighScore.setText("GAME TIE");
                        Button buttonOk = (Button) highScoreView.findViewById(R.id.ok);
                        buttonOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (interstitialAd2.isLoaded()) {
                                    interstitialAd2.show();
                                }
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            } else {
                // Ordinary chase ball, including any ball that takes the computer to the target.
                // The image roles swap: the user bowls and the computer bats.
                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.shake);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        imageViewUSerScore.setImageResource(R.drawable.ic_ball);
                        imageViewCpuScore.setImageResource(R.drawable.ic_bat);
                        final Animation animationHide = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_out_down);
                        gridView.setAnimation(animationHide);
                        gridView.setEnabled(false);
                        gridView.setClickable(false);
                        gridView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // At the end, the computer image shows either the wicket or its score, and
                        // the user image always shows the user's pick.
                        if (cpuRuns == runs) {
                            imageViewCpuScore.setImageResource(R.drawable.ic_wicket);
                        } else {
                            imageViewCpuScore.setImageResource(imageDrawableArray[cpuRuns]);
                        }
                        // Opponent batter label by wicket count, mirroring the user's batter label
                        // in the first innings.
                        if (wckt <= 10) {
                            opponentTextView.setText(opponentTeamList.get(wckt) + " (" + indivisualRuns + ") ");
                        }
                        imageViewUSerScore.setImageResource(imageDrawableArray[runs]);

                        final Animation animationShow = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_in_up);
                        gridView.setVisibility(View.VISIBLE);
                        gridView.setAnimation(animationShow);
                        gridView.setEnabled(true);
                        gridView.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                imageViewCpuScore.setAnimation(animation1);
                imageViewUSerScore.setAnimation(animation1);

                // Adds the computer's runs now; after a wicket this restores the earlier total.
                totalruns += cpuRuns;

                // Same multiple-of-5 rule for the in-game ad, applied to the computer's total.
                if (interstitialAd3.isLoaded()){
                    if (totalruns%5 == 0){
                        interstitialAd3.show();
                    }
                }

                indivisualRuns += cpuRuns;

                totScore.setText(oppSubString + ": " + totalruns + " / " + wckt);
                // The CPU wins as soon as its total reaches targetRuns, on the last ball too.
                if (totalruns >= targetRuns) {
                    // The loss dialog appears while the animation plays, and its OK finishes the
                    // activity as the other results do.
                    final Dialog dialog;

                    LayoutInflater layoutInflater = (LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View highScoreView = layoutInflater.inflate(R.layout.highscore_dialog, null, false);
                    dialog = new Dialog(this);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(highScoreView);

                    TextView textViewHighScore = (TextView) highScoreView.findViewById(R.id.highscore);
                    textViewHighScore.setText("YOU LOSE");
                    Button buttonOk = (Button) highScoreView.findViewById(R.id.ok);
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (interstitialAd2.isLoaded()) {
                                interstitialAd2.show();
                            }
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
        // Runs on every path, so the over label updates even on an innings-ending ball. After the
        // first innings it reads "Ovr: 0.0"; mid-over it reads like "Ovr: 2.3".
        overs.setText("Ovr: " + over + "." + ball);
    }

    /**
     * Draws 0 to 6 and retries by recursion until it gets 4 or 6. Each of the two comes back with
     * chance 1/2, and about 3.5 draws are needed on average, since 2 of the 7 values succeed.
     */
    private int generateFourOrSix() {
        int n;
        Random random = new Random();
        n = random.nextInt(7);
        // The empty statement keeps n when it is 4 or 6; the non-short-circuit OR evaluates both
        // tests.
        if (n == 6 | n == 4) ;
        else {
            n = generateFourOrSix();
        }
        return n;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size: its background first, or
     * white when it has none, then the view itself. The view must already be laid out, because
     * Bitmap.createBitmap rejects a width or height of 0.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Captures the activity window, writes it to a file and offers it for sending, then dismisses
     * the high-score dialog. The capture reads the activity's own decor view, and the dialog has
     * its own window, so the dialog is not part of the image.
     */
    private void shareHighScore(Dialog dialog) {
        Bitmap b = takeScreenShot(this);
        File f = saveBitmap(b);
        share(f);
        dialog.dismiss();
    }

    /**
     * Draws 0 to 6 and draws again on 5, so the result is uniform over 0, 1, 2, 3, 4 and 6, each
     * with chance 1/6, at about 7/6 draws per call.
     */
    private int generateRandomInt() {
        int n;
        Random random = new Random();
        n = random.nextInt(7);
        if (n == 5) {
            n = generateRandomInt();
        }
        return n;
    }

    /**
     * Replaces the default back action with a confirmation dialog; super is never called, so back
     * alone never closes the screen. RESUME only closes the dialog. EXIT shows the exit ad if it
     * is loaded, and that ad's close listener finishes the activity; otherwise EXIT finishes at
     * once.
     */
    @Override
    public void onBackPressed() {
        new AlertDialogWrapper.Builder(this)
                .setTitle("Confirmation")
                .setMessage("You are about to ...")
                .setNegativeButton("RESUME", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("EXIT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks for the user's own team with a non-cancelable single-choice list: countries for "intl",
     * the second list otherwise. The choice is stored under teamName or teamNameIPL with firstRun
     * set to false, then the activity restarts from its own intent so onCreate runs again with the
     * team set and goes on to the opponent dialog. A null choice shows a toast and reopens the
     * dialog.
     */
    public void selectTeam() {

        if (tourneType.equalsIgnoreCase("intl")) {
            new MaterialDialog.Builder(this)
                    .title("Select Your Team")
                    .items(R.array.teams)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text == null) {
                                Toast.makeText(MainActivity.this, "NO TEAM SELECTED", Toast.LENGTH_LONG)
                                        .show();
                                selectTeam();
                            } else {
                                // subString, teamList and the name label set here last only until
                                // the restart below; the new instance rebuilds them from the
                                // stored name in selectOpponent.
                                subString = text.toString();
                                if (text.toString().equals("Australia")) {

                                    teamList = Arrays.asList(getResources().getStringArray(R.array.AustraliaTeam));
                                } else {
                                    if (text.toString().equals("Afganistan")) {
                                        teamList = Arrays.asList(getResources().getStringArray(R.array.AfganistanTeam));
                                    } else {
                                        if (text.toString().equals("Bangladesh")) {
                                            teamList = Arrays.asList(getResources().getStringArray(R.array.BangladeshTeam));
                                        } else {
                                            if (text.toString().equals("England")) {
                                                teamList = Arrays.asList(getResources().getStringArray(R.array.EnglandTeam));
                                            } else {
                                                if (text.toString().equals("India")) {
                                                    teamList = Arrays.asList(getResources().getStringArray(R.array.IndiaTeam));
                                                } else {
                                                    if (text.toString().equals("Nepal")) {
                                                        teamList = Arrays.asList(getResources().getStringArray(R.array.NepalTeam));
                                                    } else {
                                                        if (text.toString().equals("Newzeland")) {
                                                            teamList = Arrays.asList(getResources().getStringArray(R.array.NewzelandTeam));
                                                        } else {
                                                            if (text.toString().equals("Pakistan")) {
                                                                teamList = Arrays.asList(getResources().getStringArray(R.array.PakistanTeam));
                                                            } else {
                                                                if (text.toString().equals("South Africa")) {
                                                                    teamList = Arrays.asList(getResources().getStringArray(R.array.SouthAfricaTeam));
                                                                } else {
                                                                    if (text.toString().equals("Srilanka")) {
                                                                        teamList = Arrays.asList(getResources().getStringArray(R.array.SrilankaTeam));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                name.setText(teamList.get(0));
                                // apply writes to disk in the background but updates the in-memory
                                // preferences at once, so the restarted instance already sees the
                                // new name.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("teamName", text.toString());
                                editor.putBoolean("firstRun", false);
                                editor.apply();

                                // getIntent() reuses this activity's starting intent, so the
                                // restart keeps the type extra.
                                startActivity(getIntent());
                                MainActivity.this.finish();
                            }
                            return true;
                        }
                    })
                    .positiveText("SELECT")
                    .cancelable(false)
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title("Select Your Team")
                    .items(R.array.teams_ipl)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text == null) {
                                Toast.makeText(MainActivity.this, "NO TEAM SELECTED", Toast.LENGTH_LONG)
                                        .show();
                                selectTeam();
                            } else {
                                subString = text.toString();
                                if (text.toString().equals("Delhi Daredevils")) {
                                    teamList = Arrays.asList(getResources().getStringArray(R.array.DD));
                                } else {
                                    if (text.toString().equals("Gujarat Lions")) {
                                        teamList = Arrays.asList(getResources().getStringArray(R.array.RR));
                                    } else {
                                        if (text.toString().equals("Royal Challengers")) {
                                            teamList = Arrays.asList(getResources().getStringArray(R.array.RCB));
                                        } else {
                                            if (text.toString().equals("Mumbai Indians")) {
                                                teamList = Arrays.asList(getResources().getStringArray(R.array.MI));
                                            } else {
                                                if (text.toString().equals("Kolkata Knight Riders")) {
                                                    teamList = Arrays.asList(getResources().getStringArray(R.array.KKR));
                                                } else {
                                                    if (text.toString().equals("Kings XI Punjab")) {
                                                        teamList = Arrays.asList(getResources().getStringArray(R.array.KXP));
                                                    } else {
                                                        if (text.toString().equals("Sunrisers Hyderabad")) {
                                                            teamList = Arrays.asList(getResources().getStringArray(R.array.SH));
                                                        } else {
                                                            if (text.toString().equals("Rising Pune Supergiants")) {
                                                                teamList = Arrays.asList(getResources().getStringArray(R.array.CSK));
                                                            } else {
                                                                if (text.toString().equals("Pepsicola Riders")) {
                                                                    teamList = Arrays.asList(getResources().getStringArray(R.array.PR));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                name.setText(teamList.get(0));
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("teamNameIPL", text.toString());
                                editor.putBoolean("firstRun", false);
                                editor.apply();

                                startActivity(getIntent());
                                MainActivity.this.finish();
                            }
                            return true;
                        }
                    })
                    .positiveText("SELECT")
                    .cancelable(false)
                    .show();
        }
    }

    /**
     * Copies the window's decor view from its drawing cache and crops off the strip above the
     * visible frame. For example, on a 1080 by 1920 display with frame.top at 72, rows 72 to 1919
     * give a 1080 by 1848 bitmap. The crop uses the display size, so the cached bitmap must be at
     * least that large.
     */
    private Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();

        view.setDrawingCacheEnabled(true);

        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        Rect frame = new Rect();

        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;

        int width = activity.getWindowManager().getDefaultDisplay()
                .getWidth();

        int height = activity.getWindowManager()
                .getDefaultDisplay().getHeight();

        Bitmap b;
        b = Bitmap.createBitmap(b1, 0, statusBarHeight,
                width, height - statusBarHeight);
        // The cache is destroyed only after createBitmap has cut the crop from it.
        view.destroyDrawingCache();

        return b;
    }

    /**
     * Writes the bitmap as a PNG into a fixed folder at the root of external storage, creating the
     * folder if needed, under a name made from the current time in milliseconds with no extension.
     * The quality of 85 is ignored because PNG is lossless. Any exception is only printed, and the
     * File is returned whether or not the write succeeded.
     */
    public File saveBitmap(Bitmap b) {
        File file;
        String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ProjectName";
        File dir = new File(file_path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        file = new File(dir, "" + System.currentTimeMillis());
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // close sits in finally so the stream is closed even when compress or flush throws.
            try {
                b.compress(Bitmap.CompressFormat.PNG, 85, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Builds an ACTION_SEND intent for the image with a title and a text line, limits it to a
     * single app package, and wraps it in a chooser titled "Share High Score". The file is
     * attached as a file-scheme Uri built from its path.
     */
    public void share(File f) {
        Uri uri = Uri.fromFile(f);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TITLE, "Beat my score");

        intent.putExtra(Intent.EXTRA_TEXT, "#LiveT20Cricket #FastFingers #WorldT20\n" +
                "https://play.google.com/store/apps/details?id=com.cricket.hotstar");
        intent.setPackage("com.twitter.android");

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share High Score"));
    }

}
