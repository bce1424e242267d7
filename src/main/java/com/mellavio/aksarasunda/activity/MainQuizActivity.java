package com.mellavio.aksarasunda.activity;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER: replaced by its own issue's work.
public class MainQuizActivity extends AppCompatActivity {
}
