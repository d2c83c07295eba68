/*
 * Fills placeholders in caller-supplied templates and writes the results through fService to fixed
 * paths under meta's package directory. Every method substitutes <packageName>, <authorName> and
 * <date>. Only generateService also fills <entityName> and <contextName> and names its file after
 * the table. Each method returns null and lets file errors propagate.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.service.IFileService;
import com.cm.codemaker.service.IServiceService;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceServiceImpl implements IServiceService {
	
	@Autowired
	private IFileService fService;

	@Override
	public String generateService(String tableName, CodeGenerator meta,String code) throws Exception {
		
		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();
		
		String entity = toCamelCase(tableName,true);
		// The table name with dashes for underscores, lower-cased, e.g. "ORDER_ITEM" gives
		// "order-item".
		String contextname = tableName.replaceAll("_", "-").toLowerCase();
		

		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy");
		// The current day as day-month-year, in the default time zone.
		String today = dformat.format(new Date());
		
		// String.replace is literal and replaces every occurrence; placeholders not listed stay in
		// the text.
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<entityName>", entity);
		code = code.replace("<contextName>", contextname);
		code = code.replace("<date>", today);
		
		
		fService.createFile(code, meta.getPackageDirectory()+ File.separator +"service"+File.separator+ "I" + toCamelCase(tableName, true) + "Service.java","SERVICE", meta.isOverwrite());

		return null;
	}
	
	/**
	 * Drops underscores and capitalises the character after each one, lower-casing the rest.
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

	@Override
	public String generateBaseService(CodeGenerator meta, String code) throws Exception {
		
		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();
		
		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy");
		String today = dformat.format(new Date());
		
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<date>", today);
				
		fService.createFile(code, meta.getPackageDirectory()+ File.separator +"service"+File.separator+ "IBaseService.java","SERVICE", meta.isOverwrite());

		return null;
	}

	@Override
	public String generateObjectConvertorService(CodeGenerator meta, String code) throws Exception {
		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();
		
		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy");
		String today = dformat.format(new Date());
		
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<date>", today);
				
		fService.createFile(code, meta.getPackageDirectory()+ File.separator +"service"+File.separator+ "IObjectToRequestDtoService.java","SERVICE", meta.isOverwrite());

		return null;
	}

	@Override
	public String generateObjectConvertorServiceImpl(CodeGenerator meta, String code) throws Exception {
		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();
		
		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy");
		String today = dformat.format(new Date());
		
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<date>", today);
				
		fService.createFile(code, meta.getPackageDirectory()+ File.separator +"service"+File.separator+"impl"+File.separator+ "ObjectToRequestDtoServiceImpl.java","IMPL", meta.isOverwrite());

		return null;
	}

	@Override
	public String generateCustomException(CodeGenerator meta, String code) throws Exception {
		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();
		
		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy");
		String today = dformat.format(new Date());
		
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<date>", today);
				
		fService.createFile(code, meta.getPackageDirectory()+ File.separator +"exception"+File.separator+ "CustomErrorHandler.java","EXE", meta.isOverwrite());

		return null;
	}
	
	

}
