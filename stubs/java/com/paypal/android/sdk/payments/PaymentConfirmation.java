/*
 * Stand-in for PayPal's payment confirmation (a billing service, not rebuilt here). Nothing
 * but a test's own call creates one, so the app is never paid otherwise.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {
	private final String json;

	public PaymentConfirmation(JSONObject json) {
		this.json = json.toString();
	}

	public JSONObject toJSONObject() throws JSONException {
		return new JSONObject(json);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(json);
	}

	public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
		@Override
		public PaymentConfirmation createFromParcel(Parcel in) {
			try {
				return new PaymentConfirmation(new JSONObject(in.readString()));
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}

		@Override
		public PaymentConfirmation[] newArray(int size) {
			return new PaymentConfirmation[size];
		}
	};
}
