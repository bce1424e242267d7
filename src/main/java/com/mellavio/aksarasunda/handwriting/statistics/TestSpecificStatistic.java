package com.mellavio.aksarasunda.handwriting.statistics;

import java.io.Serializable;

// PLACEHOLDER: replaced by its own issue's work.
public class TestSpecificStatistic implements Serializable {
}
