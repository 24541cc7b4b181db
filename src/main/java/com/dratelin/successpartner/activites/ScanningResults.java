package com.dratelin.successpartner.activites;

/**
 * Receives the scanned text in the "qr_code" extra.
 */
public class ScanningResults extends NewBaseActivity {
}
