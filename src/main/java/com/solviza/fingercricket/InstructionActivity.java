package com.solviza.fingercricket;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Tells how the game is played. Going on marks the instructions seen, and on a first run opens
 * the match of the type that MainActivity handed over.
 */
public class InstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        Button play = (Button) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(InstructionActivity.this).edit();
                // apply() writes to disk later but sets the in-memory value at once, so the
                // MainActivity started below already sees the instructions as seen and does not
                // send the player back here.
                editor.putBoolean("seenInstruction", true);
                editor.apply();

                // Opened from the menu there is no type, and finishing returns to the match.
                String tourneType = getIntent().getStringExtra("type");
                if (tourneType != null) {
                    Intent intent = new Intent(InstructionActivity.this, MainActivity.class);
                    intent.putExtra("type", tourneType);
                    startActivity(intent);
                }
                // Finishing in both cases keeps this screen off the back stack.
                finish();
            }
        });
    }
}
