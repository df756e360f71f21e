/*
 * Plays matches of MainActivity in Robolectric through its dialogs, score grid and menu, as a
 * player would. Helpers open the activity with a type, answer the single-choice dialogs, tap score
 * buttons and run the looper so the ball's steps finish, then read the score, over and target
 * lines back. batFirstInnings and bowlSecondInnings replay each innings against what the screen
 * shows, and the tests check team storage, the target and high score, sharing, the result,
 * restarting and leaving.
 */
package com.solviza.fingercricket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Grid positions of the score buttons 0 and 6. */
    private static final int ZERO = 0, SIX = 5;

    /**
     * The default preferences the activities read, so values put here before start decide which
     * dialogs MainActivity shows.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void seenInstructions() {
        prefs().edit().putBoolean("seenInstruction", true).commit();
    }

    /** Opens the match as the launcher does. */
    static MainActivity start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type);
        // setup() runs create through resume, so dialogs shown from onCreate are on screen when
        // this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Chooses item {@code index} of the list dialog on screen, or none for -1, and presses SELECT. */
    private static AlertDialog pick(int index) {
        // The team and opponent lists are AlertDialogs, so the latest one is the list on screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (index >= 0) {
            // The checked row is what the positive button's handler reads back; with -1 nothing is
            // checked and the callback gets -1 and no text.
            shadowOf(dialog).clickOnItem(index);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the button posted to the main looper, such as the dismissal and any dialog or
        // toast the choice brings.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Taps a score button on the grid, which has to be showing, lets the ball's animations run
     * and tells whether the ball took a wicket, which vibrates.
     */
    private static boolean tap(MainActivity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Read straight after the click, before idling moves the looper's clock on.
        boolean wicket = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
        // One second of looper time lets the ball's delayed steps finish, so the score line and
        // any dialog are up to date for the caller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return wicket;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static MainActivity startAgainst(String type, String teamKey, String team, int opponent) {
        seenInstructions();
        prefs().edit().putString(teamKey, team).commit();
        MainActivity activity = start(type);
        pick(opponent);
        return activity;
    }

    /** Bats the first innings with sixes until the break and returns its total, last ball included. */
    private static int batFirstInnings(MainActivity activity, String label) {
        // Groups are runs, then wickets: for label "Ind", the line "Ind: 18 / 2" gives 18 and 2.
        Pattern scoreLine = Pattern.compile(label + ": (\\d+) / (\\d+)");
        int balls = 0, total = 0, wickets = 0;
        while (true) {
            // A wicket adds no runs; any other result of a six is counted as 6.
            if (tap(activity, SIX)) {
                wickets++;
            } else {
                total += 6;
            }
            balls++;
            // Checked before the score line, which no longer holds this innings' score once the
            // target shows.
            if (activity.findViewById(R.id.target).getVisibility() == View.VISIBLE) {
                break;
            }
            Matcher score = scoreLine.matcher(text(activity, R.id.runs));
            assertTrue(score.matches());
            assertEquals(wickets, Integer.parseInt(score.group(2)));
            assertEquals(total, Integer.parseInt(score.group(1)));
            // Completed overs, a dot, then balls of the current over: after 8 balls, "Ovr: 1.2".
            assertEquals("Ovr: " + balls / 6 + "." + balls % 6, text(activity, R.id.overs));
        }
        // The innings ends at the fifth wicket or on the thirtieth ball, five overs of six.
        assertTrue(wickets == 5 || balls == 30);
        // The last ball is already in total, so 36 runs give "Target: 37".
        assertEquals("Target: " + (total + 1), text(activity, R.id.target));
        return total;
    }

    /**
     * Bowls 0 on every ball of the second innings until the result shows, checks it against the
     * last score shown and the target, and returns the result dialog.
     */
    private static Dialog bowlSecondInnings(MainActivity activity, String label, int target) {
        Dialog inningsBreak = ShadowDialog.getLatestDialog();
        // Dismissing the break dialog starts the chase; the loop then bowls until some other
        // dialog becomes the latest.
        inningsBreak.findViewById(R.id.ok).performClick();
        boolean wicket = false;
        while (ShadowDialog.getLatestDialog() == inningsBreak) {
            // Only the last ball's flag is kept, for the check on a stale score below.
            wicket = tap(activity, ZERO);
        }
        Matcher score = Pattern.compile(label + ": (\\d+) / \\d+").matcher(text(activity, R.id.runs));
        assertTrue(score.matches());
        int total = Integer.parseInt(score.group(1));
        Dialog result = ShadowDialog.getLatestDialog();
        // With a target of 31: 31 or more loses, 30 ties, anything lower wins.
        String expected = total >= target ? "YOU LOSE" : total == target - 1 ? "GAME TIE" : "YOU WIN";
        // The score line stays as it was when the last ball ends the innings short of the target;
        // unless that ball took a wicket, the CPU then stands 1 to 6 runs above it.
        if (!wicket && total < target && total + 6 >= target - 1) {
            assertNotEquals("YOU LOSE", text(result, R.id.highscore));
        } else {
            // Otherwise the shown score is final and the result must match it exactly.
            assertEquals(expected, text(result, R.id.highscore));
        }
        return result;
    }

    @Test
    public void teamPickAsksAgainWhenEmptyThenStoresTheTeamAndRestarts() {
        seenInstructions();
        MainActivity activity = start("intl");
        // With nothing chosen there is a toast and a new team dialog rather than the old one,
        // while the activity stays open.
        AlertDialog first = pick(-1);
        assertEquals("NO TEAM SELECTED", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());

        // Item 4 of the international list is India; choosing it stores the name and restarts the
        // match of the same type.
        pick(4);
        assertEquals("India", prefs().getString("teamName", null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("intl", restart.getStringExtra("type"));
        assertTrue(activity.isFinishing());

        // Only teamName is set, so an IPL match still asks for a team and stores it under
        // teamNameIPL.
        MainActivity ipl = start("ipl");
        pick(3);
        assertEquals("Mumbai Indians", prefs().getString("teamNameIPL", null));
        assertEquals("ipl", shadowOf(ipl).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void changeTeamMenuOpensTheTeamPick() {
        seenInstructions();
        prefs().edit().putString("teamName", "India").commit();
        MainActivity activity = start("intl");
        shadowOf(activity).clickMenuItem(R.id.action_change_team);
        assertEquals("Select Your Team", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void opponentPickShowsTheOpponentAndTheFirstBatter() {
        // -1 leaves the opponent list unanswered, which toasts as the team pick does; pick(0) then
        // answers the dialog shown after it.
        MainActivity activity = startAgainst("intl", "teamName", "India", -1);
        assertEquals("NO TEAM SELECTED", ShadowToast.getTextOfLatestToast());
        pick(0);
        assertEquals("Australia", text(activity, R.id.cpu));
        assertEquals("Rohit Sharma", text(activity, R.id.you));
    }

    @Test
    public void firstInningsScoresAndSetsTheTarget() {
        // 1000 is above any first innings: 30 balls of six make at most 180, so the stored high
        // score must stay.
        prefs().edit().putInt("highScore", 1000).commit();
        MainActivity activity = startAgainst("intl", "teamName", "India", 0);
        int total = batFirstInnings(activity, "Ind");
        assertEquals("TARGET\n" + (total + 1), text(ShadowDialog.getLatestDialog(), R.id.highscore));
        // At the break the score line switches to the CPU's side, with no runs or wickets yet.
        assertEquals("CPU: - / -", text(activity, R.id.runs));
        assertEquals(1000, prefs().getInt("highScore", 0));
    }

    @Test
    public void newHighScoreIsStoredAndShared() throws IOException {
        MainActivity activity = startAgainst("intl", "teamName", "India", 0);
        int total = batFirstInnings(activity, "Ind");
        // With no high score stored, the first innings total becomes the high score.
        assertEquals(total, prefs().getInt("highScore", -1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("NEW HIGHSCORE", text(dialog, R.id.beat));
        assertEquals(total + " runs", text(dialog, R.id.highscore));

        // Share closes the dialog and starts a chooser around an ACTION_SEND of a file on external
        // storage.
        dialog.findViewById(R.id.share).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(png.getPath().startsWith(android.os.Environment.getExternalStorageDirectory().getPath()));
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(header));
        }
        // A PNG file begins with one non-text byte and then the letters PNG, so bytes 1 to 3 are
        // checked.
        assertEquals("PNG", new String(header, 1, 3));
    }

    @Test
    public void secondInningsEndsWithAResultThatAgreesWithTheScore() {
        MainActivity activity = startAgainst("intl", "teamName", "India", 0);
        int target = batFirstInnings(activity, "Ind") + 1;
        Dialog result = bowlSecondInnings(activity, "Aus", target);
        result.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chaseCountsTheRunsOfItsLastBall() {
        MainActivity activity = startAgainst("intl", "teamName", "India", 0);
        // Over 4 and ball 5 make the next tap the thirtieth ball, so it ends the first innings;
        // tapping 0 adds nothing whether or not it takes a wicket, hence a target of 1.
        activity.over = 4;
        activity.ball = 5;
        tap(activity, ZERO);
        assertEquals("Target: 1", text(activity, R.id.target));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Bowling 6 on the last ball: a wicket or a 0 leaves the CPU level on 0, any other number
        // reaches the target.
        String result;
        int tries = 0;
        // The outcome differs from try to try, so the last ball is replayed until the CPU wins; 20
        // tries bound the loop.
        do {
            assertTrue(tries++ < 20);
            // Reset before each tap, so every try is again the final ball of the chase.
            activity.over = 4;
            activity.ball = 5;
            boolean wicket = tap(activity, SIX);
            result = text(ShadowDialog.getLatestDialog(), R.id.highscore);
            if (wicket) {
                assertEquals("GAME TIE", result);
            }
        } while (!result.equals("YOU LOSE"));
    }

    @Test
    public void iplMatchAgainstPepsicolaRidersReachesTheSecondInnings() {
        // Item 8 of the IPL list is Pepsicola Riders; score labels in these tests are the first
        // three letters of a team's name.
        MainActivity activity = startAgainst("ipl", "teamNameIPL", "Mumbai Indians", 8);
        assertEquals("Pepsicola Riders", text(activity, R.id.cpu));
        batFirstInnings(activity, "Mum");
        assertEquals("Arjun Thapa", text(activity, R.id.cpu));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        tap(activity, ZERO);
        Matcher score = Pattern.compile("Pep: (\\d+) / \\d").matcher(text(activity, R.id.runs));
        assertTrue(score.matches());
        // On the first ball the batter's own score is the team's.
        assertTrue(text(activity, R.id.cpu).endsWith(" (" + score.group(1) + ") "));
    }

    @Test
    public void restartOpensAFreshMatchOfTheSameType() {
        seenInstructions();
        MainActivity activity = start("ipl");
        // The refresh button restarts the match with the same type and closes this one.
        activity.findViewById(R.id.refresh).performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("ipl", restart.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForConfirmationAndExitFinishes() {
        seenInstructions();
        MainActivity activity = start("intl");
        activity.onBackPressed();
        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirmation", shadowOf(confirmation).getTitle());
        // The negative button only closes the dialog; the positive one finishes the activity.
        confirmation.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirmation.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
