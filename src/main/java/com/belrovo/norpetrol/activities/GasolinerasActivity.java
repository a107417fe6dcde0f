/* SKELETON: to be replaced by the stations work. */
package com.belrovo.norpetrol.activities;
import android.support.v7.app.AppCompatActivity;
public class GasolinerasActivity extends AppCompatActivity { }
