package com.mellavio.aksarasunda.handwriting;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER: replaced by its own issue's work.
public class TestResultsActivity extends AppCompatActivity {
}
