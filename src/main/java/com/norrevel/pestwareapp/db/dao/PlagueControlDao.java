/*
 * Declares the data access for plague-control records and their two child collections, products
 * and application methods, each linked to a control by plagueControlId.
 */
package com.norrevel.pestwareapp.db.dao;

import com.norrevel.pestwareapp.db.entity.PlagueControlApplicationMethodsEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlEntity;
import com.norrevel.pestwareapp.db.entity.PlagueControlProductsEntity;

import java.util.List;

public interface PlagueControlDao {
    // Plague Control CRUD
    void insert(PlagueControlEntity plagueControl);

    void update(PlagueControlEntity plagueControl);

    void deleteAllPlagueControls();

    /**
     * Returns a single control for an event, while getPlagueControlsByIdEvent below returns all of
     * that event's controls as a list.
     */
    PlagueControlEntity getPlagueControlByIdEvent(int idEvent);

    List<PlagueControlEntity> getPlagueControlsByIdEvent(int idEvent);

    PlagueControlEntity getPlagueControlById(int id);

    void deleteById(int id);

    void deleteByIdEvent(int idEvent);

    // Products
    void insertProduct(PlagueControlProductsEntity product);

    void updateProduct(PlagueControlProductsEntity product);

    List<PlagueControlProductsEntity> getProductsByControlId(int plagueControlId);

    /**
     * Takes both the control id and the product id rather than the product id alone.
     */
    void deleteProductById(int plagueControlId, int productId);

    // Application Methods
    void insertApplicationMethod(PlagueControlApplicationMethodsEntity applicationMethod);

    void updateApplicationMethod(PlagueControlApplicationMethodsEntity applicationMethod);

    List<PlagueControlApplicationMethodsEntity> getApplicationMethodsByControlId(int plagueControlId);

    /**
     * Child rows are removed by control id in separate calls; deleteById and deleteByIdEvent are
     * declared only for the control itself.
     */
    void deleteApplicationMethodsByControlId(int plagueControlId);

    void deleteProductsByControlId(int plagueControlId);
}
