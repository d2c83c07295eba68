/*
 * Holds one column's metadata for a table: type, size, default, key and nullability flags, with
 * Lombok generating accessors, equality, toString and both constructors.
 */
package com.cm.codemaker.dto;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class EntityInfo {
	private String tableName;
	private String columnName;
	private String dataType;
	private Integer size;
	private String defaultValue;
	private Boolean primaryKey;
	private Boolean notNull;
}
