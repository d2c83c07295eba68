/*
 * Writes generated source text to a path, creating missing parent directories. An existing file is
 * replaced only when overwrite is true, and otherwise left untouched. The method returns a status
 * string and logs the outcome under the given file type label.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.service.IFileService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Slf4j
@Service
public class FileServiceImpl implements IFileService{
	
	@Override
	public String createFile(String code,String fileName,String fileType,Boolean overwrite) throws Exception{
		FileWriter writer = null;
		try {
			
			File file = new File(fileName);
			// getParentFile is null when the path has no directory part.
			file.getParentFile().mkdirs();
	        if (file.exists()){
	        	if(overwrite){
	        		 writer = new FileWriter(file);
			            
			            writer.write(code);
			            log.info(fileType.toUpperCase()+" FILE '"+ file.getName() + "' : Overwrited");
			            return fileName+" Overwrited";
	        	}else {
	        		log.info(fileType.toUpperCase()+" FILE '"+ file.getName() + "' : Already Created");
	        		return fileName+" Already Created";
	        	}
	        }else {
	        	writer = new FileWriter(file);
		            
	            writer.write(code);
	            log.info(fileType.toUpperCase()+" FILE '"+ file.getName() + "' : Created");
	            return fileName+" Created";
	        }
			   
	        
	    } catch (IOException e) {
	        System.err.println("Error creating Java file: " + e.getMessage());
	        throw new IOException("Error Creating File : "+fileName, e);
	    }finally {
			// Closing flushes the written text; an IOException here is only printed, so the caller
			// still receives the status already returned.
			try {
				if (writer != null) {
					writer.close();
				}
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
}
