package com.norrevel.pestwareapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.db.entity.ExpenseEntity;

import java.util.List;

/**
 * Room DAO for ExpenseEntity rows in the expenses table.
 */
@Dao
public interface ExpenseDao {

    /**
     * Expenses from the server replace stored rows with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveExpenses(List<ExpenseEntity> expenses);

    /**
     * An expense saved on the device takes the id of its expenses_json row, so it also replaces
     * a stored row with that id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveExpense(ExpenseEntity expense);

    @Query("SELECT * FROM expenses")
    LiveData<List<ExpenseEntity>> loadExpenses();

    @Query("SELECT * FROM expenses WHERE id = :idExpense")
    LiveData<ExpenseEntity> getExpenseById(int idExpense);

    @Query("DELETE FROM expenses WHERE id = :idExpense")
    void deleteById(int idExpense);
}
