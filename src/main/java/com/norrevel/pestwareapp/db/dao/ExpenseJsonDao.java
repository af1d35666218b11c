package com.norrevel.pestwareapp.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;

import java.util.List;

/**
 * Room DAO for expenses kept as JSON in expenses_json until they reach the server. Every method
 * blocks its caller.
 */
@Dao
public interface ExpenseJsonDao {

    /**
     * Returns the row id written, which is the new key when the entity's id was 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveExpenseJson(ExpenseJsonEntity expenseJson);

    @Query("DELETE FROM expenses_json WHERE id = :id")
    void deleteById(int id);

    @Query("UPDATE expenses_json SET json = :json WHERE id = :idDB")
    void updateExpense(int idDB, String json);

    @Query("SELECT * FROM expenses_json")
    List<ExpenseJsonEntity> loadExpensesJson();

    @Query("SELECT * FROM expenses_json WHERE id = :id")
    ExpenseJsonEntity getExpenseJson(int id);
}
