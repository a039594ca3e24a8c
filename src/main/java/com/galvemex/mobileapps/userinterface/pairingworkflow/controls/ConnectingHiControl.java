/*
 * Custom LinearLayout that inflates a layout holding a description text view and a SpinnerControl,
 * fills the description from XML attributes or setDescription, and shows a connection state by
 * passing a status code to the spinner. The constructor must inflate the layout before it reads
 * attributes, because both the attribute step and the setters write to child views that
 * inflateView looks up.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl;

public final class ConnectingHiControl extends LinearLayout {
    private TextView descriptionTextView;
    private SpinnerControl spinnerControl;
    private Context context;

    public ConnectingHiControl(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
        // Runs before the attribute block, since setAttributeValues writes to descriptionTextView,
        // which stays null until inflateView has found it.
        inflateView(context);

        if (attributeSet != null) {
            final TypedArray array = this.context.obtainStyledAttributes(attributeSet, R.styleable.ConnectingHiControl);
            setAttributeValues(array);
            // Hands the TypedArray back to the framework, so it must not be read after this call.
            array.recycle();
        }
    }

    public void setConnectionState(final ConnectionState state) {
        // Each listed state maps to its own status code. A null state throws NullPointerException
        // at the switch, and any other enum constant reaches the default and throws
        // IllegalArgumentException.
        switch (state) {
            case Connecting:
                spinnerControl.setStatus(0);
                break;
            case ConnectionSuccessful:
                spinnerControl.setStatus(1);
                break;
            case ConnectionFailed:
                spinnerControl.setStatus(2);
                break;
            case None:
                spinnerControl.setStatus(3);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void setDescription(final String description) {
        descriptionTextView.setText(description);
    }

    private void inflateView(final Context context) {
        // Attaches the inflated layout under this control, so the findViewById calls that follow
        // search its children.
        LayoutInflater.from(context).inflate(R.layout.pairing_connectinghi_control, this, true);
        descriptionTextView = findViewById(R.id.connectinghicontrol_description_textview);
        spinnerControl = findViewById(R.id.connectinghicontrol_spinner);
    }

    private void setAttributeValues(final TypedArray array) {
        // Index 0 of the ConnectingHiControl styleable holds the description text
        final String description = array.getString(0);
        descriptionTextView.setText(description);
    }
}
