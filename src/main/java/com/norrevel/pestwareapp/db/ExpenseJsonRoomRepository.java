/*
 * Gives callers one place to read, save, change the stored JSON of, and delete expense rows. Each
 * method hands straight to the expense JSON DAO taken from the shared database, and runs on the
 * caller's thread.
 */
package com.norrevel.pestwareapp.db;

import android.app.Application;

import com.norrevel.pestwareapp.db.dao.ExpenseJsonDao;
import com.norrevel.pestwareapp.db.entity.ExpenseJsonEntity;

import java.util.List;

public class ExpenseJsonRoomRepository {
  private ExpenseJsonDao expenseJsonDao;

  public ExpenseJsonRoomRepository(Application application) {
    ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(application);
    expenseJsonDao = db.expenseJsonDao();
  }

  public ExpenseJsonEntity getExpense(int id) {
    return expenseJsonDao.getExpenseJson(id);
  }

  public List<ExpenseJsonEntity> getAllExpensesJson() {
    return expenseJsonDao.loadExpensesJson();
  }

  /**
   * Returns whatever value saveExpenseJson returns for the saved entity, passed through unchanged.
   */
  public long insert(ExpenseJsonEntity ExpenseJsonEntity) {
    return expenseJsonDao.saveExpenseJson(ExpenseJsonEntity);
  }

  public void updateExpense(int id,String json) {
    expenseJsonDao.updateExpense(id,json);
  }

  public void deleteExpense(int id) {
    expenseJsonDao.deleteById(id);
  }
}
