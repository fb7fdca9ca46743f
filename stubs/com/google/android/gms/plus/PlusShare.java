// Stand-in for the sign-in service's share builder (no service here): it gives a plain ACTION_SEND
// Intent with the type, the text and the content address set on it.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {
    public static class Builder {
        private final Intent mIntent = new Intent(Intent.ACTION_SEND);
        private String mType;
        private Uri mContentUrl;

        public Builder(Context context) {
        }

        public Builder setType(String type) {
            mType = type;
            return this;
        }

        public Builder setText(CharSequence text) {
            mIntent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Intent getIntent() {
            return mIntent.setDataAndType(mContentUrl, mType);
        }
    }
}
