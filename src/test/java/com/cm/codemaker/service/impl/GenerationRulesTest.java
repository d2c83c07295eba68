/*
 * Covers three generation rules. FileServiceImpl.createFile honours its overwrite flag.
 * CodeGenerator derives the package from the launch command's main class, read here from a jar
 * manifest. EntityServiceImpl.generateEntityCode maps SQL column types to Java field types and
 * imports. The entity and column helpers build EntityServiceImpl input outside Spring, with a
 * mocked file service, so each test only inspects the returned source text.
 */
package com.cm.codemaker.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.dto.EntityInfo;
import com.cm.codemaker.service.IFileService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.util.ReflectionTestUtils;

class GenerationRulesTest {

	@Test
	void overwriteSettingDecidesWhetherAnExistingFileIsReplaced(@TempDir Path dir) throws Exception {
		FileServiceImpl files = new FileServiceImpl();
		String file = dir.resolve("model/A.java").toString();
		// The model directory does not exist yet; the later readback expects the write to succeed
		// anyway. The second write, with overwrite false, must leave "first" in place.
		files.createFile("first", file, "MODEL", false);
		files.createFile("second", file, "MODEL", false);
		assertEquals("first", Files.readString(Path.of(file)));
		files.createFile("third", file, "MODEL", true);
		assertEquals("third", Files.readString(Path.of(file)));
	}

	@Test
	void packageComesFromTheMainClassOfTheLaunchCommand(@TempDir Path dir) throws Exception {
		// The property is JVM-wide, so its value is saved and restored in finally to avoid
		// affecting other tests.
		String command = System.getProperty("sun.java.command");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().putValue("Start-Class", "com.cm.codemaker.CmSpringCodemakerApplication");
		Path jar = dir.resolve("app.jar");
		// An empty jar whose manifest names Start-Class mimics "java -jar app.jar
		// --server.port=0". The first token is the jar path, and the expected package is the class
		// name minus its last segment: com.cm.codemaker.
		new JarOutputStream(Files.newOutputStream(jar), manifest).close();
		try {
			System.setProperty("sun.java.command", jar + " --server.port=0");
			assertEquals("com.cm.codemaker", new CodeGenerator().getPackageName());
			// A main class that cannot be found must make both getters throw IllegalStateException
			// rather than return a guess.
			System.setProperty("sun.java.command", "com.cm.codemaker.NoSuchMain");
			assertThrows(IllegalStateException.class, () -> new CodeGenerator().getPackageName());
			assertThrows(IllegalStateException.class, () -> new CodeGenerator().getPackageDirectory());
		} finally {
			System.setProperty("sun.java.command", command);
		}
	}

	static String entity(EntityInfo... columns) throws Exception {
		EntityServiceImpl service = new EntityServiceImpl();
		// The private file service field is filled by reflection with a mock, since no Spring
		// context injects it here.
		ReflectionTestUtils.setField(service, "fService", mock(IFileService.class));
		CodeGenerator meta = new CodeGenerator();
		meta.setAuthor("tester");
		meta.setTimezone("Europe/Paris");
		return service.generateEntityCode(List.of(columns), meta);
	}

	static EntityInfo column(String name, String type, boolean key) {
		// Every column belongs to table stock_item, which the tests expect to become class
		// StockItem. The key flag fills both boolean slots.
		return new EntityInfo("stock_item", name, type, 10, null, key, key);
	}

	@Test
	void sqlTypesMapToJavaTypes() throws Exception {
		String code = entity(column("id", "int8", true), column("name", "varchar", false), column("amount", "int4", false),
				column("active", "bool", false), column("total", "float", false), column("price", "numeric", false),
				column("made_on", "date", false), column("seen_at", "timestamp", false));
		assertTrue(code.contains("public class StockItem {"));
		assertTrue(code.contains("private Long id;"));
		assertTrue(code.contains("private String name;"));
		assertTrue(code.contains("private Integer amount;"));
		assertTrue(code.contains("private Boolean active;"));
		assertTrue(code.contains("private Double total;"));
		// numeric is expected to map to String, not to a decimal type.
		assertTrue(code.contains("private String price;"));
		// Both date and timestamp become LocalDateTime with a format annotation carrying the
		// timezone set on the CodeGenerator.
		assertTrue(code.contains("timezone = \"Europe/Paris\")\n\t@Column(name = \"made_on\")\n\tprivate LocalDateTime madeOn;"));
		assertTrue(code.contains("timezone = \"Europe/Paris\")\n\t@Column(name = \"seen_at\")\n\tprivate LocalDateTime seenAt;"));
		// Two date-like columns must still yield exactly one LocalDateTime import.
		assertEquals(code.indexOf("import java.time.LocalDateTime;"), code.lastIndexOf("import java.time.LocalDateTime;"));
	}

	@Test
	void upperCaseDateAndRawTypesBringTheirImports() throws Exception {
		// Type names are matched regardless of case: RAW brings the UUID import and DATE brings
		// LocalDateTime.
		String code = entity(column("id", "RAW", true), column("due_on", "DATE", false));
		assertTrue(code.contains("import java.util.UUID;"));
		assertTrue(code.contains("import java.time.LocalDateTime;"));
	}

	@Test
	void keyColumnKeepsItsOwnName() throws Exception {
		// A key column named "code" keeps that name and gets @Id, identity generation and a
		// read-only @Column.
		String code = entity(column("code", "int4", true), column("label", "varchar", false));
		assertTrue(code.contains("@Id\n\t@GeneratedValue(strategy = GenerationType.IDENTITY)\n"
				+ "\t@Column(name = \"code\", insertable = false,updatable = false)\n\tprivate Integer code;"));
	}

}
