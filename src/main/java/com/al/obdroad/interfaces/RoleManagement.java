/*
 * Keeps the current user role as one string in shared preferences under the key "user_role". Reads
 * fall back to "free_user" when nothing is stored, and each setter overwrites the single stored
 * value.
 */
package com.al.obdroad.interfaces;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.activity.BaseActivity;
import prefs.PrefsHelper;

public abstract class RoleManagement extends BaseActivity {

    /**
     * Static, so it uses the application context and can be called without an activity instance.
     */
    public static String getUserRole() {
        return PrefsHelper.getString(AldaApplication.getAppContext(), "user_role", "free_user");
    }

    public void setRoleDealer() {
        PrefsHelper.putString(this, "user_role", "al_dealer");
    }

    public void setRoleServiceEngineer() {
        PrefsHelper.putString(this, "user_role", "al_service_eng");
    }

    public void setRoleFreeUser() {
        PrefsHelper.putString(this, "user_role", "free_user");
    }

    public void setRoleTrainedUser() {
        PrefsHelper.putString(this, "user_role", "al_trained_user");
    }
}
