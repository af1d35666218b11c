/*
 * Declares the queries for area inspection rows: listing them by inspection, service and node,
 * looking one up by inspection and node id, updating, inserting, and deleting by service and node.
 */
package com.norrevel.pestwareapp.db.dao;

import com.norrevel.pestwareapp.db.entity.AreaInspectionsEntity;

import java.util.List;

public interface AreaInspectionDao {
  List<AreaInspectionsEntity> getAreaInspectionsByIdCustomer(
    int idInspection,
    int idService,
    String node
  );

  AreaInspectionsEntity getAreaInspectionByIdNode(
    int idInspection,
    String idNode
  );

  void update(AreaInspectionsEntity area_inspectionsEntity);

  void insert(AreaInspectionsEntity area_inspectionsEntity);

  void deleteAll(int idService,String node);
}
