package com.vs.cameras;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public abstract class AbstractVisionActivity extends AppCompatActivity {
}
