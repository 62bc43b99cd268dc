package com.ralvidex.guohao.utils;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/** Reads the phone numbers of the device's contacts (needs READ_CONTACTS). */
public class ContactsLoader {
    private static final ContactsLoader instance = new ContactsLoader();

    public static ContactsLoader getInstance() {
        return instance;
    }

    /** The numbers with their spaces and dashes taken out. */
    public void readPhoneNumbers(CallbackHolder.ValueCallback2<List<String>> callback) {
        List<String> phones = new ArrayList<>();
        try (Cursor c = AppContext.getContext().getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER}, null, null, null)) {
            while (c != null && c.moveToNext()) phones.add(c.getString(0).replaceAll("[\\s-]", ""));
        } catch (RuntimeException e) {
            callback.onError();
            return;
        }
        callback.onSuccess(phones);
    }
}
