/*
 * Shows the player's profile screen for the looper challenge mode: the nickname, a level and XP
 * bar computed from stored challenge experience, and a history list that a spinner can filter by
 * entry type. History rows come from LooperScoreDbAgent, and a ContentObserver on its history URI
 * reloads the list whenever that data changes. Sign-in to Play Games runs through the shared
 * PlayGamesManager instance, which calls back into this activity for connection events, cloud data
 * (onResult), resets and finished games. Each of those paths ends by refreshing the nickname, the
 * sign-in button, the options menu or the level view.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.ContextListener;
import com.sec.musicstudio.common.PlayGamesManager;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.instrument.looper.GameModeDialog;
import com.sec.musicstudio.instrument.looper.LooperKitIconLoader;
import com.sec.musicstudio.launcher.CarrierInfo;
import com.sec.musicstudio.provider.ChallengeEntry;
import com.sec.musicstudio.provider.LooperScoreDbAgent;

import java.util.ArrayList;

public class MyPageActivity extends ActionBarActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ContextListener {
    /**
     * Tag used for every log line written by this screen.
     */
    static String LOG_TAG = MyPageActivity.class.getSimpleName();

    private RecyclerView listView;
    private View emptyImage;
    private View emptyText;
    TextView nicknameText;
    private TextView titleIdText;
    private ProgressBar expProgress;
    private TextView expText;
    private ImageButton writeButton;
    private Button googleSignInButton;
    private Spinner filterSpinner;
    /**
     * Filter codes match the spinner's item positions; filterList maps positions 1, 2 and 3 to
     * entry types 0, 1 and 2.
     */
    public static int FILTER_ALL = 0;
    public static int FILTER_FIRST = 1;
    public static int FILTER_SECOND = 2;
    public static int FILTER_THIRD = 3;

    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    /**
     * Cached copy of the full history, reloaded by the content observer and by onReset; the
     * spinner reads the store directly instead of this list.
     */
    ArrayList items;
    MyPageAdapter adapter;

    LooperScoreDbAgent challengeStore = new LooperScoreDbAgent();

    private ChallengeListener stateHolder;
    private LooperKitIconLoader challengeManager;

    LottieAnimationView levelIcon;
    /**
     * Entry n is the total XP needed to reach level n. Entry 0 is only reached when computeLevel
     * returns 0. With 101 entries, the top level is 100 at 5,000,000 XP.
     */
    private int levelXpThresholds[] = {
            0, 0, 50, 100, 150, 200, 300, 400, 550, 700,
            850, 1000, 1150, 1300, 1500, 1700, 1900, 2150, 2400, 2650,
            3000, 3350, 3750, 4200, 4700, 5300, 6000, 7000, 8000, 9000,
            10000, 11000, 12250, 13500, 14750, 16000, 17500, 19500, 21500, 23000,
            25000, 25700, 30000, 32500, 35000, 37500, 40000, 42500, 45000, 47500,
            50000, 55000, 60000, 68000, 80000, 95000, 110000, 128000, 150000, 175000,
            200000, 227500, 255000, 282500, 312500, 342500, 372500, 400000, 432500, 465000,
            500000, 537500, 577500, 620000, 665000, 712500, 762500, 820000, 877500, 937500,
            1000000, 1067500, 1140000, 1220000, 1307500, 1402500, 1507500, 1620000, 1740000, 1867500,
            2000000, 2150000, 2330000, 2540000, 2780000, 3050000, 3380000, 3740000, 4130000, 4550000, 5000000};

    /**
     * Six animation files, each covering ten levels; see refreshLevelView for the index rule.
     */
    private String levelIconFiles[] = {"icon_00.json", "icon_01.json", "icon_02.json", "icon_03.json",
                                       "icon_04.json", "icon_05.json"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session code set before the layout is built.
        this.setSessionCode("188");
        setContentView(R.layout.mypage_main);
        setupActionBar();

        listView = (RecyclerView)findViewById(R.id.mypage_listView);
        emptyImage = findViewById(R.id.mypage_list_empty_image);
        emptyText = findViewById(R.id.mypage_list_empty_text);
        nicknameText = (TextView) findViewById(R.id.mypage_nickname);
        titleIdText = (TextView) findViewById(R.id.mypage_title_id);
        expText = (TextView) findViewById(R.id.mypage_exp);
        expProgress = (ProgressBar) findViewById(R.id.mypage_exp_guage_progressbar);
        levelIcon = (LottieAnimationView) findViewById(R.id.mypage_title_icon);
        writeButton = (ImageButton) findViewById(R.id.mypage_write_button);
        googleSignInButton = (Button) findViewById(R.id.google_sign_in);
        filterSpinner = (Spinner) findViewById(R.id.mypage_filter_by_spinner);

        challengeManager = new LooperKitIconLoader();

        // Loaded before the adapter exists so the adapter starts with the full, unfiltered
        // history.
        items = challengeStore.getAllHistory();
        prefs = getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        // Falls back to the default nickname string. Other methods compare against that string to
        // decide whether the player has set a name.
        String name = prefs.getString("user_name", GlobalResources.getContext().getString(R.string.nickname));

        nicknameText.setText(name);

        // Onchange is posted through the Handler the observer was built with. So a change raised
        // during onCreate is handled only after onCreate returns and adapter is set. Unregistered
        // in onDestroy.
        getContentResolver().registerContentObserver(LooperScoreDbAgent.historyUri, false, contentObserver);
        // Runs after prefs is assigned. It may write a level-change history row and show a toast.
        refreshLevelView();

        listView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(listView.getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(GlobalResources.getContext().getDrawable(R.drawable.mypage_list_divider));
        listView.addItemDecoration(itemDecoration);

        adapter = new MyPageAdapter(this, items, challengeManager, stateHolder);
        listView.setAdapter(adapter);

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this,
                R.array.my_page_filter_list, R.layout.my_page_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(spinnerAdapter);
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the store again instead of using items, so each selection filters the
                // latest history.
                ArrayList scoreList = challengeStore.getAllHistory();
                ArrayList tempList = filterList(scoreList, position);
                adapter.replaceItems(tempList);
                // The empty placeholder reflects the filtered result. A filter with no matches
                // shows it even when other history exists.
                setEmptyVisible(tempList.isEmpty());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        setEmptyVisible(items.isEmpty());
        writeButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                showCustomDialog(new RenameRegionDialog(MyPageActivity.this, MyPageActivity.this), true);
            }
        });

        googleSignInButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // Tapping while already signed in does nothing.
                if(PlayGamesManager.getInstance().isSignedIn(MyPageActivity.this)) {
                    return;
                }
                // Without a network connection the tap is ignored, and no client is built.
                if(hasNetworkConnection()) {
                    PlayGamesManager.getInstance().buildClient(MyPageActivity.this);
                    PlayGamesManager.getInstance().signIn(MyPageActivity.this);
                    setEmptyVisible(items.isEmpty());
                }
            }
        });

        levelIcon.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // Restarts the animation only when it has stopped, so repeated taps don't restart
                // it midway.
                if (!levelIcon.isAnimating()) {
                    levelIcon.playAnimation();
                }
            }
        });

        // Registers for callbacks such as onResult, onReset and onFinish.
        PlayGamesManager.getInstance().setListener(this);
    }

    @Override
    protected void onResume() {
        // The manager is one shared instance from getInstance, so this screen sets itself as
        // listener again on every resume.
        PlayGamesManager.getInstance().setListener(this);
        if(PlayGamesManager.getInstance().wasLoggedIn(this)) {
            PlayGamesManager.getInstance().connect(this);
        }

        if(PlayGamesManager.getInstance().isSignedIn(this)) {
            PlayGamesManager.getInstance().loadSavedData(this);
            PlayGamesManager.getInstance().setPopupView(this,findViewById(android.R.id.content));
            // The player's online name replaces the nickname only while the stored name still
            // equals the default. A name the user has set is kept. The same rule is repeated in
            // onActivityResult and onConnected.
            if(prefs.getString("user_name", GlobalResources.getContext().getString(R.string.nickname))
                    .equals(GlobalResources.getContext().getString(R.string.nickname))) {

                String name = PlayGamesManager.getInstance().getPlayerName(this);
                if (name != null) {
                    nicknameText.setText(name);
                    // Hiding the write button stops renaming once the online name is shown.
                    writeButton.setVisibility(View.GONE);
                }
            }
        } else {
            writeButton.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        challengeManager.clearCache();
        getContentResolver().unregisterContentObserver(contentObserver);

    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();

        if(actionBar != null) {
            actionBar.setTitle(GlobalResources.getContext().getString(R.string.my_page).toUpperCase());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    //Overriding the menu of my page
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_page, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Leaderboard and achievements can be used only while signed in.
        if(PlayGamesManager.getInstance().isSignedIn(this)){
            menu.findItem(R.id.mypage_leaderboard).setEnabled(true);
            menu.findItem(R.id.mypage_achievements).setEnabled(true);
        } else {
            menu.findItem(R.id.mypage_leaderboard).setEnabled(false);
            menu.findItem(R.id.mypage_achievements).setEnabled(false);
        }

        String MCC = CarrierInfo.getMcc(this);
        // Both items are hidden, not just disabled, when the delegate disables Google or the
        // carrier MCC equals "460".
        if ( SamsungApiDelegate.getInstance().isDisableGoogle() || MCC.equals("460") ){
            menu.findItem(R.id.mypage_leaderboard).setVisible(false);
            menu.findItem(R.id.mypage_achievements).setVisible(false);
        }

        if (PlayGamesManager.getInstance().isSignedIn(this)) {
            menu.findItem(R.id.menu_sign_out).setVisible(true);
            // Being signed in also hides the on-screen sign-in button; invalidateOptionsMenu calls
            // elsewhere rerun this check.
            googleSignInButton.setVisibility(View.INVISIBLE);
        }else {
            menu.findItem(R.id.menu_sign_out).setVisible(false);
        }
        // The mypage_google item is always hidden.
        menu.findItem(R.id.mypage_google).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_setting:
                showSettings();
                break;
            case android.R.id.home:
                // Returns at once, so super.handleMenuItem is skipped only for the home button.
                finish();
                return true;
            case R.id.menu_sign_out:
                PlayGamesManager.getInstance().signOut(this);
                break;
            case R.id.mypage_leaderboard:
                SurveyLogger.insertUsageLog(this, "LGLB", "total xp ranking", -1L);
                PlayGamesManager.getInstance().showLeaderboard(this, getResources().getString(R.string.leaderboard_total_xp_ranking));
                break;
            case R.id.mypage_achievements:
                SurveyLogger.insertUsageLog(this, "LGAB", null, -1L);
                PlayGamesManager.getInstance().showAchievements(this);

                break;
            default:
                break;
        }
        return super.handleMenuItem(item);
    }

    /**
     * Adds stored XP and the manager's corrected XP, then finds the highest threshold the total
     * reaches. Example: 120 XP passes entries 1 (0), 2 (50) and 3 (100), stops at entry 4 (150),
     * and returns 3. Zero XP returns 1, and 5,000,000 or more returns 100.
     */
    private int computeLevel() {
        int finalLevel = 1;
        long lastExp = challengeStore.getLastExp() + PlayGamesManager.getInstance().getCorrectedXp(this);
        while (finalLevel < levelXpThresholds.length && levelXpThresholds[finalLevel] <= lastExp) {
            finalLevel++;
        }
        return finalLevel - 1;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Log.d(LOG_TAG, "onActivityResult: " + responseCode + " , " + requestCode);
        switch (requestCode) {
            // 9001 is the request code onConnectionFailed passes to resolveConnectionFailure. The
            // connecting flag is cleared whatever the result.
            case 9001:
                PlayGamesManager.getInstance().setConnecting(false);

                if (responseCode == RESULT_OK) {
                    // On success this repeats the signed-in setup from onResume: popup view, saved
                    // data and the nickname rule.
                    PlayGamesManager.getInstance().signIn(this);
                    if (PlayGamesManager.getInstance().isSignedIn(this)) {
                        PlayGamesManager.getInstance().setPopupView(this, findViewById(android.R.id.content));
                        PlayGamesManager.getInstance().loadSavedData(this);
                        if (prefs.getString("user_name", GlobalResources.getContext().getString(R.string.nickname))
                                .equals(GlobalResources.getContext().getString(R.string.nickname))) {

                            String name = PlayGamesManager.getInstance().getPlayerName(this);
                            if (name != null) {
                                nicknameText.setText(name);
                                writeButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;

            default:
                // For any other request, a reconnect-required result signs out or asks for
                // confirmation.
                if(responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                    PlayGamesManager.getInstance().signOutOrConfirm(this, true);
                }
                break;
        }
        super.onActivityResult(requestCode, responseCode, intent);
    }

    public void refreshLevelView() {
        int level = computeLevel();
        SharedPreferences prefs = getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        // The computed level is stored, then read back, so the title shows the preference value
        // that was just written.
        prefs.edit().putInt("user_level", level).apply();

        titleIdText.setText("LEVEL " + String.valueOf(prefs.getInt("user_level", 1)));
        // Levels 1–10 use icon 0, 11–20 icon 1, and so on to 51–60 icon 5. Level 61 and above also
        // use the last icon, index 5.
        if ( level < 61 ){
            levelIcon.setAnimation(levelIconFiles[(level - 1) / 10]);
        }
        else{
            levelIcon.setAnimation(levelIconFiles[levelIconFiles.length - 1]);
        }
        levelIcon.playAnimation();

        // Same sum as computeLevel, cast to int for display and for the progress math.
        int currentExp = (int) (challengeStore.getLastExp() + PlayGamesManager.getInstance().getCorrectedXp(this));
        // At level 100 there is no next threshold, so only the total is shown and the bar is full.
        if ( level >= levelXpThresholds.length - 1) {
            String expTexts = currentExp + " XP";
            expText.setText(expTexts);
            expProgress.setProgress(100);
        } else {
            String expTexts = currentExp + "/" + levelXpThresholds[level + 1] + " XP";
            expText.setText(expTexts);
            // Percent of the way from this level's threshold to the next one. Example: level 3
            // with 120 XP gives (120−100)×100/(150−100) = 40, shown as "120/150 XP".
            expProgress.setProgress(( (currentExp - levelXpThresholds[level])*100 ) / ( levelXpThresholds[level + 1] - levelXpThresholds[level]) );
        }
        // The level the store holds is compared with the new one. Any difference writes a "level
        // up" history row stamped with the current time.
        int lastLevel = challengeStore.getUserLevel();
        if ( level != lastLevel ){
            String datestr = DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString();
            int isLevelUp = 0;
            // Only a rise records the old level and shows the congratulation toast.
            if ( level > lastLevel ){
                isLevelUp = 1;
                challengeStore.insertHistory("level up", 0, datestr, new ScoreInfo(), lastLevel, level, isLevelUp);
                Toast.makeText(getApplicationContext(), String.format("%s\nLevel %d -> Level %d",
                        getResources().getString(R.string.congratulations), lastLevel, level), Toast.LENGTH_SHORT).show();
            }
            else{
                isLevelUp = 1;
                challengeStore.insertHistory("level up", 0, datestr, new ScoreInfo(), 1, level, isLevelUp);
            }
        }
    }

    private void setEmptyVisible(boolean enabled) {
        if (enabled) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(org.json.JSONObject items) {
        if (items != null) {
            try {
                Log.d(LOG_TAG, "load data: " + items.toString());
                // Expects a "list" array. Each element holds a "Name" plus a score key and a count
                // key for each of three levels, with tags and key names taken from the store.
                if (!items.isNull("list")) {
                    org.json.JSONArray array = items.getJSONArray("list");

                    for (int i = 0; i < array.length(); i++) {
                        org.json.JSONObject current = array.getJSONObject(i);
                        for (int level = 0; level < 3; level++) {
                            // A missing score key makes getInt throw, and the catch ends the whole
                            // import. Rows saved before that stay saved. A missing count defaults
                            // to 0.
                            challengeStore.saveLevelRecord(current.getString("Name"), challengeStore.getLevelTag(level),
                                    current.getInt(challengeStore.getScoreKey(level)), current.optInt(challengeStore.getCountKey(level), 0));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even when items is null or parsing failed. It sends the store's JSON, last XP and
        // grade counts back to the manager.
        PlayGamesManager.getInstance().onGameEnded(this, challengeStore.toJson(),
                  challengeStore.getLastExp(), challengeStore.countGrades());
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Records that a login has happened. Onresume uses that record to reconnect on later
        // visits.
        if(!PlayGamesManager.getInstance().wasLoggedIn(this)) {
            PlayGamesManager.getInstance().markLoggedIn(this);
        }
        PlayGamesManager.getInstance().setSignedOut(false);

        PlayGamesManager.getInstance().setPopupView(this, findViewById(android.R.id.content));

        PlayGamesManager.getInstance().loadSavedData(this);
        // Hides the sign-in button and rebuilds the menu so signed-in items turn on.
        startSignIn();

        if(prefs.getString("user_name", GlobalResources.getContext().getString(R.string.nickname))
                .equals(GlobalResources.getContext().getString(R.string.nickname))) {
            String name = PlayGamesManager.getInstance().getPlayerName(MyPageActivity.this);
            if(name != null) {
                nicknameText.setText(name);
                writeButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once after a suspension.
        PlayGamesManager.getInstance().connect(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(LOG_TAG, "Google Play Service connection failed: " + connectionResult.getErrorMessage());
        // Resolution is tried only while a connection attempt is flagged as in progress. Its
        // result comes back to onActivityResult under 9001.
        if(PlayGamesManager.getInstance().isConnecting()) {
            PlayGamesManager.getInstance().resolveConnectionFailure(this, connectionResult, 9001);
        }
    }

    public void startSignIn() {
        if(!PlayGamesManager.getInstance().wasLoggedIn(this)) {
            PlayGamesManager.getInstance().markLoggedIn(this);
        }
        googleSignInButton.setVisibility(View.INVISIBLE);
        invalidateOptionsMenu();
    }

    @Override
    public void onReset() {
        googleSignInButton.setVisibility(View.VISIBLE);
        // Clears all stored challenge data and puts the stored level back to 1 before reloading
        // the list.
        challengeStore.clearAll();
        SharedPreferences prefs = getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        prefs.edit().putInt("user_level", 1).apply();
        items = challengeStore.getAllHistory();
        adapter.replaceItems(items);

        String name = prefs.getString("user_name", GlobalResources.getContext().getString(R.string.nickname));
        nicknameText.setText(name);
        writeButton.setVisibility(View.VISIBLE);

        // Recomputes the level from the cleared store. It may write a history row if the store's
        // saved level differs.
        refreshLevelView();
        invalidateOptionsMenu();
    }

    @Override
    public void onFinish() {
        // Called when a game ends, so the level and XP bar show the new total.
        refreshLevelView();
    }

    private ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.i(LOG_TAG, "The status of list item is changed.");
            items = challengeStore.getAllHistory();
            adapter.replaceItems(items);

            setEmptyVisible(items.isEmpty());
        }
    };

    public void showSettings() {
        GameModeDialog gameModeDialog = new GameModeDialog(this, getLayoutInflater());
        gameModeDialog.showDialog();
    }

    /**
     * Builds a new list and leaves scoreList unchanged. A position other than the four filter
     * codes returns an empty list.
     */
    public ArrayList filterList(ArrayList scoreList, int position) {
        ArrayList tempList = new ArrayList<ChallengeEntry>();

        if(position == FILTER_ALL) {
            for (ChallengeEntry entry : (ArrayList<ChallengeEntry>) scoreList) {
                tempList.add(entry);
            }
        } else if(position == FILTER_FIRST) {
            for (ChallengeEntry entry : (ArrayList<ChallengeEntry>) scoreList) {
                if (entry.getType() == 0) {
                    tempList.add(entry);
                }
            }
        } else if(position == FILTER_SECOND) {
            for (ChallengeEntry entry : (ArrayList<ChallengeEntry>) scoreList) {
                if (entry.getType() == 1) {
                    tempList.add(entry);
                }
            }
        } else if(position == FILTER_THIRD) {
            for (ChallengeEntry entry : (ArrayList<ChallengeEntry>) scoreList) {
                if (entry.getType() == 2) {
                    tempList.add(entry);
                }
            }
        }

        return tempList;
    }

    @Override
    public void onItemSelected(String itemId, int count) {

    }
}
