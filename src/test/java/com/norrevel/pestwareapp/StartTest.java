package com.norrevel.pestwareapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.norrevel.pestwareapp.common.SharedPreferencesManager;
import com.norrevel.pestwareapp.ui.login.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends HostTestBase {

    @Test
    public void logInStoresTheEmployeeAndOpensTheDashboard() {
        DashboardActivity dashboard = login();
        assertEquals(101, (int) SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_USER_ID", "EMPLOYEE_FILE"));
        assertEquals(201, (int) SharedPreferencesManager.getSomeIntegerValue("PREF_EMPLOYEE_ID", "EMPLOYEE_FILE"));
        RecyclerView list = dashboard.findViewById(R.id.list);
        waitUntil("today's services", () -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        System.out.println(texts(dashboard.getWindow().getDecorView()));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.tietEmail, EMAIL);
        type(main, R.id.tietPassword, "otra");
        click(main, R.id.buttonLogin);
        waitUntil("message", () -> lastToast() != null);
        System.out.println("TOAST " + lastToast());
        assertTrue(!main.isFinishing());
    }
}
