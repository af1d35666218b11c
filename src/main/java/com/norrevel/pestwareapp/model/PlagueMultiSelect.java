/*
 * Holds a plague's id and name with a selection flag that starts at the constructor's value, is
 * read through isChecked() and changes only through setChecked.
 */
package com.norrevel.pestwareapp.model;

public class PlagueMultiSelect {
    /**
     * plagueId and plagueName are independent; changing one through its setter leaves the other as
     * it was.
     */
    private int plagueId;
    private String plagueName;
    private boolean isChecked;

    public PlagueMultiSelect(int plagueId, String plagueName, boolean isChecked) {
        this.plagueId = plagueId;
        this.plagueName = plagueName;
        this.isChecked = isChecked;
    }

    public int getPlagueId() {
        return plagueId;
    }

    public void setPlagueId(int plagueId) {
        this.plagueId = plagueId;
    }

    public String getPlagueName() {
        return plagueName;
    }

    public void setPlagueName(String plagueName) {
        this.plagueName = plagueName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
