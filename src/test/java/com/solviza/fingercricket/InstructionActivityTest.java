/*
 * Follows InstructionActivity along both of its routes: on a first run MainActivity sends the
 * player to it and it sends them back to the match of the same type, and opened from the match's
 * menu it marks the instructions seen and only closes.
 */
package com.solviza.fingercricket;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstructionActivityTest {

    @Test
    public void firstRunGoesThroughTheInstructionsBackToTheMatch() {
        Intent match = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "ipl");
        // With no seenInstruction flag in the fresh preferences, MainActivity finishes at once and
        // starts InstructionActivity, carrying the type on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, match).setup().get();
        assertTrue(main.isFinishing());
        Intent instructions = shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), instructions.getComponent().getClassName());

        // The started intent is passed in as it is, so InstructionActivity reads the type "ipl"
        // through getIntent.
        InstructionActivity activity = Robolectric.buildActivity(InstructionActivity.class, instructions).setup().get();
        activity.findViewById(R.id.play).performClick();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("seenInstruction", false));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("ipl", back.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromTheMenuItOnlyReturnsToTheMatch() {
        // Setting the flag first keeps MainActivity open, so its menu can be used.
        MainActivityTest.seenInstructions();
        MainActivity main = MainActivityTest.start("intl");
        shadowOf(main).clickMenuItem(R.id.action_instruction);
        Intent instructions = shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), instructions.getComponent().getClassName());

        InstructionActivity activity = Robolectric.buildActivity(InstructionActivity.class, instructions).setup().get();
        activity.findViewById(R.id.play).performClick();
        // The menu's intent carries no type, so pressing play starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
