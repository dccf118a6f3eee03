package com.dalvitor.app.lly;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the main screen, which sets its own content view.
 */
public class BaseActivity extends AppCompatActivity {
}
