package com.example.tech6.carteasy;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755092;
        private string() {
        }
    }
}
