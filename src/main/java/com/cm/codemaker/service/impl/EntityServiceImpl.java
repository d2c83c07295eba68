/*
 * Reads table and column metadata over JDBC into per-table lists of EntityInfo, then turns one
 * table's list into the source of a JPA entity class with Lombok annotations. getAllTablesInfo
 * gets its DatabaseMetaData from metaDataService and groups one EntityInfo per column under the
 * table name. generateEntityCode takes one such list and builds the class text in three buffers
 * that are joined at the end. It hands the text to fService to write under the model directory and
 * returns the same text.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.dto.EntityInfo;
import com.cm.codemaker.service.IEntityService;
import com.cm.codemaker.service.IFileService;
import com.cm.codemaker.service.IMetaDataService;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EntityServiceImpl implements IEntityService{

	/**
	 * Source of the DatabaseMetaData; getAllTablesInfo closes the connection behind it when it
	 * finishes.
	 */
	@Autowired
	private IMetaDataService metaDataService;
	
	/**
	 * Writes the generated entity source to disk; whether an existing file is replaced follows
	 * meta.isOverwrite().
	 */
	@Autowired
	private IFileService fService;
	
	@Override
	public List<String> getAllEntity(CodeGenerator meta) {
		return null;
	}

	/**
	 * Maps each table name to one EntityInfo per column, in the order getColumns returns them; a
	 * table with no columns gets no entry.
	 */
	@Override
	public Map<String, List<EntityInfo>> getAllTablesInfo(String schemaPattern) throws Exception {
		
		Map<String, List<EntityInfo>> tableColumnsMap = new HashMap<>();
		DatabaseMetaData metaData = metaDataService.getMetaData();
		// Only plain tables are listed, and the "%" name pattern matches every table name; under
		// JDBC a null schemaPattern does not narrow by schema.
		String[] types={"TABLE"};
		// The metadata's getConnection is the connection opened by metaDataService, so closing it
		// here releases that connection along with the table result set.
		try(Connection connection = metaData.getConnection(); ResultSet rs=metaData.getTables(null, schemaPattern, "%", types)) {
		while (rs.next()) {
			// Reset for each table, so a table with no primary key keeps "" and none of its
			// columns is marked as a key.
			String pkcolumnName = "";
			Boolean pk = false;
			Boolean nn = false;
            String tablename = rs.getString("TABLE_NAME");
            // The schema comes from each table row, so the column and key lookups use the table's
            // own schema rather than the pattern.
            String schema = rs.getString("TABLE_SCHEM");
            
            
            // Columns and primary key of the table in its own schema
            try (ResultSet rs1 = metaData.getColumns(null, schema, tablename, null);
            		ResultSet rs2 = metaData.getPrimaryKeys(null, schema, tablename)) {
 
          
            while (rs1.next()) {
            	// rs2 is read to the end while handling the first column; for later columns next()
            	// is false, so pkcolumnName keeps the last key column returned and, for a
            	// multi-column key, only that column is marked.
            	while (rs2.next()) {
            		pkcolumnName = rs2.getString("COLUMN_NAME");
            	}
                String columnName = rs1.getString("COLUMN_NAME");
                String typeName = rs1.getString("TYPE_NAME");
                // getInt returns 0 when COLUMN_SIZE is SQL NULL.
                Integer size = rs1.getInt("COLUMN_SIZE");
                String defaultValue = rs1.getString("COLUMN_DEF");
                String nullable = rs1.getString("IS_NULLABLE");
                // IS_NULLABLE is "YES", "NO" or empty when unknown; only "NO" sets not-null.
                nn = "NO".equalsIgnoreCase(nullable);
                
                // Exact, case-sensitive match between the key column name and this column name.
                if (pkcolumnName.equals(columnName)) {
                	pk = true;
                	
                }else {
                	pk = false;
                }
               
                // The list is created on a table's first column; the map is a HashMap, so table
                // order is not kept.
                tableColumnsMap.computeIfAbsent(tablename, k -> new ArrayList<>())
                        .add(new EntityInfo(tablename, columnName, typeName, size, defaultValue, pk, nn));
            }
            }
        }
		return tableColumnsMap;
		}
	}

	@Override
	public String generateEntityCode(List<EntityInfo> entities, CodeGenerator meta) throws Exception {
		// Makes sure the JsonFormat and LocalDateTime imports are added only once, however many
		// date columns there are.
		boolean importSet = false;
		StringBuilder classCode = new StringBuilder();
		// Imports go in a buffer separate from the fields, so imports found while walking the
		// columns still land above the class body when the buffers are joined.
		StringBuilder libCode = new StringBuilder();
		StringBuilder atCode = new StringBuilder();
		StringBuilder combined = new StringBuilder();
		
		String tableName = entities.get(0).getTableName();
		
		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy");
		String today = dformat.format(new Date());
		
		
		
		
		libCode.append("package " + meta.getPackageName() + ".model;\n\n");
		libCode.append("/** @Author        : " + meta.getAuthor() + "\n");
		libCode.append(" ** @Created       : " + today + "\n");
		libCode.append(" ** @Last Modified : " +  today + "**/\n\n");
		libCode.append("import jakarta.persistence.Column;\n");
		libCode.append("import jakarta.persistence.Entity;\n");
		libCode.append("import jakarta.persistence.Table;\n");
		libCode.append("import jakarta.persistence.GeneratedValue;\n");
		libCode.append("import jakarta.persistence.GenerationType;\n");
		libCode.append("import jakarta.persistence.Id;\n");
		libCode.append("import lombok.AllArgsConstructor;\n");
		libCode.append("import lombok.NoArgsConstructor;\n");
		libCode.append("import lombok.Data;\n\n");
		
		atCode.append("@Data\n");
		atCode.append("@NoArgsConstructor\n");
		atCode.append("@AllArgsConstructor\n");
		atCode.append("@Entity\n");
		atCode.append("@Table(name = \"").append(tableName).append("\")\n");
		// The class name is the table name in camel case with a leading capital, e.g. "order_item"
		// gives "OrderItem".
		atCode.append("public class ").append(toCamelCase(tableName, true)).append(" {\n\n");
		

		for (EntityInfo entity : entities) {
			// indexOf checks the imports written so far, so several RAW columns add the UUID
			// import once.
			if(mapSQLTypeToJavaType(entity.getDataType()).equals("UUID") && libCode.indexOf("import java.util.UUID;") < 0) {
				libCode.append("import java.util.UUID;\n");
			}
			// Key columns are marked as identity-generated and excluded from inserts and updates.
			if(entity.getPrimaryKey()) {
				classCode.append("\t@Id\n");
				classCode.append("\t@GeneratedValue(strategy = GenerationType.IDENTITY)\n");
				// Exact, case-sensitive test; a type reported as "raw" still maps to UUID but gets
				// no RAW(16) column definition.
				if(entity.getDataType().equals("RAW")) {
					classCode.append("\t@Column(name = \"").append(entity.getColumnName()).append("\", insertable = false,updatable = false,columnDefinition = \"RAW(16)\")\n");
				}else {
					classCode.append("\t@Column(name = \"").append(entity.getColumnName()).append("\", insertable = false,updatable = false)\n");
				}
				
				classCode.append("\tprivate ").append(mapSQLTypeToJavaType(entity.getDataType())).append(" ").append(toCamelCase(entity.getColumnName(), false)).append(";\n");
				classCode.append("\n");
			}else {
				// Only non-key date and timestamp columns get @JsonFormat, using the timezone from
				// meta.
				if(mapSQLTypeToJavaType(entity.getDataType()).equals("LocalDateTime")) {
					if(!importSet) {
						libCode.append("import com.fasterxml.jackson.annotation.JsonFormat;\n");
						libCode.append("import java.time.LocalDateTime;\n");
						importSet=true;
					}
					classCode.append("\t@JsonFormat(pattern = \"dd-MM-yyyy | HH:mm:ss\",timezone = \""+ meta.getTimezone() +"\")\n");
					classCode.append("\t@Column(name = \"").append(entity.getColumnName()).append("\")\n");
					classCode.append("\tprivate ").append(mapSQLTypeToJavaType(entity.getDataType())).append(" ").append(toCamelCase(entity.getColumnName(), false)).append(";\n");
					classCode.append("\n");
				}else {
				classCode.append("\t@Column(name = \"").append(entity.getColumnName()).append("\")\n");
				classCode.append("\tprivate ").append(mapSQLTypeToJavaType(entity.getDataType())).append(" ").append(toCamelCase(entity.getColumnName(), false)).append(";\n");
				classCode.append("\n");
				}
			}
		}
		classCode.append("}");
		combined.append(libCode).append(atCode).append(classCode);
		// Written to packageDirectory/model/<ClassName>.java, e.g. model/OrderItem.java.
		fService.createFile(combined.toString(), meta.getPackageDirectory()+File.separator+ "model" +  File.separator+ toCamelCase(tableName, true) + ".java" ,"MODEL", meta.isOverwrite());
		return combined.toString();
	}
	
	/**
	 * Drops each underscore and upper-cases the character after it; every other character is
	 * lower-cased. ("CUSTOMER_ID", false) gives "customerId"; "a__b" gives "aB"; a trailing
	 * underscore adds nothing.
	 */
	private String toCamelCase(String name, boolean capitalizeFirstLetter) {
		StringBuilder result = new StringBuilder();
		boolean capitalizeNext = capitalizeFirstLetter;
		for (char c : name.toCharArray()) {
			if (c == '_') {
				capitalizeNext = true;
			} else if (capitalizeNext) {
				result.append(Character.toUpperCase(c));
				capitalizeNext = false;
			} else {
				result.append(Character.toLowerCase(c));
			}
		}
		return result.toString();
	}

	/**
	 * Upper-cases the driver's type name before matching, so "int8" gives "Long"; a null name
	 * throws. NUMBER always maps to Integer, whatever its precision.
	 */
	private String mapSQLTypeToJavaType(String sqlType) {
		switch (sqlType.toUpperCase()) {
		case "VARCHAR":
		case "CHAR":
		case "TEXT":
			return "String";
		case "INT8":
			return "Long";
		case "INT4":
			return "Integer";
		case "BOOL":
			return "Boolean";
		case "INT":
		case "INTEGER":
		case "SMALLINT":
		case "TINYINT":
			return "Integer";
		case "BIGINT":
			return "Long";
		case "FLOAT":
		case "REAL":
		case "DOUBLE":
			return "Double";
		case "DATE":
			return "LocalDateTime";
		case "TIMESTAMP":
			return "LocalDateTime";
		case "BOOLEAN":
			return "Boolean";
		case "RAW":
			return "UUID";
		case "NUMBER":
			return "Integer";
		// Matches only when the driver puts the precision in the type name; plain "TIMESTAMP" is
		// handled above.
		case "TIMESTAMP(6)":
			return "LocalDateTime";
		default:
			return "String"; // Default for unknown types
		}
	}


}
