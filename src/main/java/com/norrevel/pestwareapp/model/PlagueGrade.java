/*
 * Pairs a plague with a grade, each by id and name, and carries a selection flag that setChecked
 * can change after construction. The flag is exposed as the property "checked": isChecked() reads
 * it and setChecked writes it.
 */
package com.norrevel.pestwareapp.model;

public class PlagueGrade {
    private int plagueId;
    private int gradeId;
    private String plagueName;
    private String gradeName;
    private boolean isChecked;

    /**
     * Ids and names are stored separately, and nothing checks that plagueName matches plagueId or
     * gradeName matches gradeId.
     */
    public PlagueGrade(int plagueId, int gradeId,
                       String plagueName,
                       String gradeName,
                       boolean isChecked) {
        this.plagueId = plagueId;
        this.gradeId = gradeId;
        this.plagueName = plagueName;
        this.gradeName = gradeName;
        this.isChecked = isChecked;
    }

    public int getPlagueId() {
        return plagueId;
    }

    public void setPlagueId(int plagueId) {
        this.plagueId = plagueId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getPlagueName() {
        return plagueName;
    }

    public void setPlagueName(String plagueName) {
        this.plagueName = plagueName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only this setter changes the flag after construction; no other member touches it.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
