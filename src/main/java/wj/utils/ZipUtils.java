/*
 * Extracts every entry of a zip archive under folderPath, keeping each entry's relative path.
 */
package wj.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	public static void upZipFile(File zipFile, String folderPath) throws IOException {
		try (ZipFile zip = new ZipFile(zipFile)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				File file = new File(folderPath, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// Parent directories are made for every file entry, since an archive may hold
					// files such as a/1 with no entry for a/.
					file.getParentFile().mkdirs();
					// Files.copy throws FileAlreadyExistsException when the target exists, so
					// extracting over earlier output fails.
					Files.copy(zip.getInputStream(entry), file.toPath());
				}
			}
		}
	}
}
