/*
 * Builds a test screen whose buttons cause failures on purpose. Two buttons throw Java exceptions
 * straight from their click handlers. The rest call native methods implemented in the
 * jni-entry-point library, which the static initializer loads. onCreate inflates activity_main and
 * binds each button id to exactly one action, so an id missing from that layout makes findViewById
 * return null and fails at setOnClickListener.
 */
package com.bugsnag.android.ndk.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.wellatro.news.R;

public class MainActivity extends Activity {

    /**
     * Declared native with no Java body, so JNI binds it by name to a function in the library
     * loaded below. Calling it before that load, or with no matching symbol, throws
     * UnsatisfiedLinkError.
     */
    public native void nativeNotify();

    public native void causeFpe();

    public native void causeNpe();

    public native void causeBus();

    public native void causeAbort();

    public native void causeTrap();

    public native void causeIll();

    /**
     * The C++ group mirrors the six methods above one for one, giving each failure kind a second
     * native entry point.
     */
    public native void causeCppFpe();

    public native void causeCppNpe();

    public native void causeCppBus();

    public native void causeCppAbort();

    public native void causeCppTrap();

    public native void causeCppIll();

    static {
        // Runs once when the class is initialized, before onCreate, so every native declaration
        // above can be resolved before any button is clicked.
        System.loadLibrary("jni-entry-point");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Despite its name, this reference holds the notify button; it is only used to attach the
        // listener.
        final Button startService = (Button) findViewById(R.id.notifyButton);
        startService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeNotify();
            }
        });

        ((Button) findViewById(R.id.jNPEButton)).setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Thrown on the UI thread inside the click callback and not caught here, so it
                    // leaves the event loop as an uncaught exception.
                    throw new NullPointerException("I am a Java Null Pointer Exception");
                }
            }
        );

        ((Button) findViewById(R.id.jNestedButton)).setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wraps an ArrayIndexOutOfBoundsException as the cause, so the uncaught
                    // exception carries a two-level cause chain.
                    throw new IllegalStateException("I am a Java Null Pointer Exception",
                            new ArrayIndexOutOfBoundsException("Cannot access 100"));
                }
            }
        );

        ((Button) findViewById(R.id.fpeButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeFpe();
            }
        });
        ((Button) findViewById(R.id.npeButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeNpe();
            }
        });
        ((Button) findViewById(R.id.busButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeBus();
            }
        });
        ((Button) findViewById(R.id.abortButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeAbort();
            }
        });
        ((Button) findViewById(R.id.trapButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeTrap();
            }
        });
        ((Button) findViewById(R.id.illButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeIll();
            }
        });
        ((Button) findViewById(R.id.cppFpeButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeCppFpe();
            }
        });
        ((Button) findViewById(R.id.cppNpeButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeCppNpe();
            }
        });
        ((Button) findViewById(R.id.cppBusButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeCppBus();
            }
        });
        ((Button) findViewById(R.id.cppAbortButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeCppAbort();
            }
        });
        ((Button) findViewById(R.id.cppTrapButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeCppTrap();
            }
        });
        ((Button) findViewById(R.id.cppIllButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                causeCppIll();
            }
        });
    }
}
