package sk.minotra.j2me.tools.resourcebuilder.gui;

import java.io.File;

import javax.swing.JPanel;

/**
 * Base panel for an editor bound to one file. It keeps the path it was given and that path's
 * parent directory.
 */
public class ResourceEditor extends JPanel {

	private static final long serialVersionUID = -1154495895643402190L;
	
	private String filename = null;
	private String parentFolder = null;

	public ResourceEditor (String filePath) {
		filename = filePath;
		File file = new File(filePath);
		// The folder of the absolute path, so a bare file name gives the working directory.
		// setFilename updates it too.
		parentFolder=file.getAbsoluteFile().getParent();
	}
	
	public String getFileFolder(){
		return parentFolder;
	}
	
	public String getFilename() {
		return filename;
	}
	
	public void setFilename(String filename){
		this.filename=filename;
		parentFolder=new File(filename).getAbsoluteFile().getParent();
	}
}
