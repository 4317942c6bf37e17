/*
 * Provides a Swing editing panel for one StringResource: a toolbar of buttons above a table, with
 * a label below that shows the selected row. Every button sends its click to the single
 * actionPerformed, which finds the button by event source and changes the shared stringResource
 * directly. It then calls fireTableStructureChanged so the table rereads both rows and language
 * columns. Export writes one chosen language to a file through ExportStringResourceCompilator, and
 * Import writes dialog lines into consecutive rows. The table, label and buttons only exist after
 * init has run, which the constructor does.
 */
package sk.minotra.j2me.tools.resourcebuilder.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sk.minotra.j2me.tools.resourcebuilder.ResourceBuilder;
import sk.minotra.j2me.tools.resourcebuilder.compilator.impl.ExportStringResourceCompilator;
import sk.minotra.j2me.tools.resourcebuilder.dialog.ImportDialog;
import sk.minotra.j2me.tools.resourcebuilder.dialog.MultipleResourcesDialog;
import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

public class StringResourceEditor extends ResourceEditor implements ActionListener{
	private static final long serialVersionUID = -5565796292688266555L;
	/**
	 * Loaded once for the class from the bundle named after ResourceBuilder; every tooltip, button
	 * label and dialog text comes from it, and getString throws MissingResourceException for an
	 * absent key.
	 */
	private static ResourceBundle res = ResourceBundle.getBundle(ResourceBuilder.class.getName());
    /**
     * Created with the field so getToolBar hands out the same instance that init fills and places
     * in the north slot.
     */
    private JToolBar toolbar = new JToolBar();
    
    private JButton buttonAdd = null;
    private JButton buttonDelete = null;
    private JButton buttonMoveUp = null;
    private JButton buttonMoveDown = null;
    private JButton buttonAddColumn = null;
    private JButton buttonRemoveColumn = null;
    private JButton buttonExport = null;
   
    private JButton buttonAddMultiple;
    private JButton buttonImport;
    private JButton buttonAddOnSelectedRow;
    private JLabel labelSelectedRow;
    
    
    /**
     * Built in init over a model that wraps stringResource, so changes to stringResource show up
     * once the model fires a change event.
     */
    public StringResourceTable table = null;
    
    /**
     * The one data object that the table model reads and that every toolbar action changes in
     * place.
     */
    private StringResource stringResource = null;
  
    /**
     * The resource is stored before init because init builds the table model from it.
     */
    public StringResourceEditor(String resName, StringResource stringResource){
        super(resName);
        this.setLayout(new BorderLayout());
        this.stringResource = stringResource;
        init();
    }

    private void init(){
        
        // Not floatable, so the toolbar stays docked in the north slot of the BorderLayout.
        toolbar.setFloatable(false);

        buttonAdd = new JButton(BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/Add30.png"));
        buttonAdd.addActionListener(this);
        buttonAdd.setToolTipText(res.getString("cmd.add"));
        buttonDelete = new JButton(BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/Delete30.png"));
        buttonDelete.setToolTipText(res.getString("cmd.delete"));
        buttonDelete.addActionListener(this);
        buttonExport = new JButton(BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/Export30.png"));
        buttonExport.setToolTipText(res.getString("cmd.export"));
        buttonExport.addActionListener(this);
        buttonMoveUp = new JButton(BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/Up30.png"));
        buttonMoveUp.setToolTipText(res.getString("cmd.moveUp"));
        buttonMoveUp.addActionListener(this);
        buttonMoveDown = new JButton(BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/Down30.png"));
        buttonMoveDown.setToolTipText(res.getString("cmd.moveDown"));
        buttonMoveDown.addActionListener(this);
        buttonAddColumn = new JButton(res.getString("cmd.addColumn"),BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/Add30.png"));
        buttonAddColumn.setToolTipText(res.getString("cmd.addColumn"));
        buttonAddColumn.addActionListener(this);
        buttonRemoveColumn = new JButton(res.getString("cmd.removeColumn"),BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/Remove30.png"));
        buttonRemoveColumn.setToolTipText(res.getString("cmd.removeColumn"));
        buttonRemoveColumn.addActionListener(this);
        buttonAddMultiple = new JButton(BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/AddMultiple30.png"));
        buttonAddMultiple.addActionListener(this);
        buttonAddMultiple.setToolTipText(res.getString("cmd.addMultiple"));
        buttonImport = new JButton(BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/Import30.png"));
        buttonImport.setToolTipText(res.getString("cmd.import"));
        buttonImport.addActionListener(this);
        buttonAddOnSelectedRow = new JButton(BuilderUtilities.createImageIcon("/sk/minotra/j2me/tools/resourcebuilder/resources/AddOnSelectedRow30.png"));
        buttonAddOnSelectedRow.setToolTipText(res.getString("cmd.addOnSelectedRow"));
        buttonAddOnSelectedRow.addActionListener(this);
        
        // The order of these calls sets the left-to-right button order; separators group
        // add/delete, export/import, moving and column actions.
        toolbar.add(buttonAdd);
        toolbar.add(buttonAddMultiple);
        toolbar.add(buttonAddOnSelectedRow);
        toolbar.add(buttonDelete);
        toolbar.addSeparator();
        toolbar.add(buttonExport);
        toolbar.add(buttonImport);
        toolbar.addSeparator();
        toolbar.add(buttonMoveUp);
        toolbar.add(buttonMoveDown);
        toolbar.addSeparator();
        toolbar.add(buttonAddColumn);
        toolbar.add(buttonRemoveColumn);
        
        this.add(toolbar,BorderLayout.NORTH);
        table = new StringResourceTable(new StringResourceTableModel(stringResource));
        // Runs on every selection change, so the bottom label always matches the table's current
        // selection.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				updateSelectedRowLabel();
			}
		});
        // This map is used while the table or one of its children has focus, so the shortcut also
        // works while a cell editor is active.
        InputMap im = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap am = table.getActionMap();

        // Shift+Delete clears the selected row's texts in every language
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_DOWN_MASK),
                "Delete");
        // Writes an empty string into the selected row for each supported language, using the
        // lowercased language name, which is the form addSupportedLanguage receives below; the
        // structure event then redraws all columns.
        am.put("Delete", new AbstractAction() {
			private static final long serialVersionUID = -8470045999019427717L;

			public void actionPerformed(ActionEvent e) {
                System.out.println("wat: "+table.getSelectedRow());
                String[] languages = stringResource.getSupportedLanguages();
                for(int i=0;i<languages.length;i++){
                    stringResource.replaceResourceStringOnIndex(table.getSelectedRow(), languages[i].toLowerCase(), "");
                }
                ((StringResourceTableModel)table.getModel()).fireTableStructureChanged();
            }
        });
        // Wrapped in a scroll pane so the JTable shows its column header and long lists can
        // scroll.
        this.add(new JScrollPane(table),BorderLayout.CENTER);
        labelSelectedRow = new JLabel();
        this.add(labelSelectedRow, BorderLayout.SOUTH);
        // Called once here because no selection event has fired yet; getSelectedRow is -1, so the
        // label shows 0.
        updateSelectedRowLabel();
    }

    /**
     * The model is fetched once for all branches; each branch that changes stringResource then
     * fires a structure change, because adding or removing a language changes the column set.
     */
    public void actionPerformed(ActionEvent ae) {
        StringResourceTableModel model = (StringResourceTableModel)table.getModel();

        if(ae.getSource().equals(buttonAdd)){
            // Appends a row with id "xx" and empty text in the first supported language; indexing
            // [0] needs at least one supported language.
            stringResource.addResourceString("xx", stringResource.getSupportedLanguages()[0],"");
            model.fireTableStructureChanged();
        }else
        if(ae.getSource().equals(buttonAddMultiple)){
            MultipleResourcesDialog dialog = new MultipleResourcesDialog(true);

            dialog.setDefaultCloseOperation(MultipleResourcesDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);

            // Read after setVisible returns; a null result skips adding, and the method ends
            // without firing an event.
            String[] retValue = dialog.getValue();
           
            if(retValue!=null){
            	int len = retValue.length;
            	for(int i=0;i<len;i++){
            		// Each returned string becomes a new id, appended in the given order with
            		// empty text in the first language.
            		stringResource.addResourceString(retValue[i], stringResource.getSupportedLanguages()[0],"");
            	}
            	model.fireTableStructureChanged();
            	return;
            }
        }else
        if(ae.getSource().equals(buttonAddOnSelectedRow)){
        	// With no selection this acts like Add; otherwise the row goes just below the
        	// selection, e.g. selected row 2 inserts at position 3.
        	if(table.getSelectedRow()==-1){
        		stringResource.addResourceString("xx", stringResource.getSupportedLanguages()[0],"");
                model.fireTableStructureChanged();
        	}else{
        		stringResource.addResourceStringAtPos("xx", stringResource.getSupportedLanguages()[0],"",table.getSelectedRow()+1);
                model.fireTableStructureChanged();
        	}
        }else if(ae.getSource().equals(buttonDelete)){

                // After removal the same index is selected again so repeated deletes walk down the
                // list; if the last row was removed the one above is chosen. Example: 5 rows,
                // delete index 4, count is now 4, so index 3 is selected; deleting the only row
                // leaves tmp at -1 and nothing selected.
                int selRow = table.getSelectedRow();
                
                if(selRow!=-1){
                	stringResource.removeResourceString(selRow);
                	model.fireTableStructureChanged();
                	if(selRow<table.getModel().getRowCount())
                		table.setRowSelectionInterval(selRow, selRow);
                	else{
                		int tmp =  selRow-1;
                		if(tmp!=-1)
                			table.setRowSelectionInterval(tmp,tmp);
                	}
                }

        }else if(ae.getSource().equals(buttonAddColumn)){
            String lang = (String)JOptionPane.showInputDialog(this,
            res.getString("msg.enterLanguagePrefix"),res.getString("msg.newLanguage"),JOptionPane.QUESTION_MESSAGE,
            null,null,"");  
            // showInputDialog returns null when the user cancels, which ends the action without
            // changes.
            if(lang==null){
                return;
            }
            // The duplicate check ignores case: entering "EN" is rejected when "en" exists, and
            // new languages are always stored lowercased.
            boolean ok = true;
           String[] languages = stringResource.getSupportedLanguages();
           for(int i=0;i<languages.length;i++){
               if(languages[i].toLowerCase().equals(lang.toLowerCase())){
                      ok = false;
                      break;
               }
            }
           if(!ok){
            JOptionPane.showMessageDialog(this,
            res.getString("errormessage.specifiedLanguageExist"),null,JOptionPane.ERROR_MESSAGE);
            return;
           }
           

            stringResource.addSupportedLanguage(lang.toLowerCase());
            model.fireTableStructureChanged();
            
        }else if(ae.getSource().equals(buttonRemoveColumn)){
            // Uses the same prompt and title keys as adding a column.
            String lang = (String)JOptionPane.showInputDialog(this,
            res.getString("msg.enterLanguagePrefix"),res.getString("msg.newLanguage"),JOptionPane.QUESTION_MESSAGE,
            null,null,"");
            if(lang==null){
                return;
            }
           // ok becomes true only when the entered name matches a supported language without
           // regard to case; removal then passes the lowercased name.
           boolean ok = false;
           String[] languages = stringResource.getSupportedLanguages();
           for(int i=0;i<languages.length;i++){
               if(languages[i].toLowerCase().equals(lang.toLowerCase())){
                      ok = true;
                      break;
               }
            }
           if(ok){
               stringResource.removeSupportedLanguage(lang.toLowerCase());
               model.fireTableStructureChanged();
               return;
           }
           JOptionPane.showMessageDialog(this,
            res.getString("errormessage.specifiedLanguageDoesntExist"),null,JOptionPane.ERROR_MESSAGE);
        }else if(ae.getSource().equals(buttonExport)){
            // Offers the supported languages as a choice list with the first one preselected; null
            // means the user cancelled.
            String[] languages = stringResource.getSupportedLanguages();

                String value = (String)JOptionPane.showInputDialog(
                    this,
                    res.getString("msg.chooseLanguageForExport")+":",
                    res.getString("cmd.export"),
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    languages,
                    languages[0]);

            if(value!=null){
                // popup dialog for file chooser

                JFileChooser fc = new JFileChooser(this.getFilename());

                // The chooser starts at the path from getFilename; only an approved save choice
                // leads to writing.
                int returnVal = fc.showSaveDialog(this);
                
                if (returnVal == JFileChooser.APPROVE_OPTION){

                        try {
                        	// Any exception from opening the file or generating the output reaches
                        	// the catch, which prints the trace and shows the path as the first
                        	// MessageFormat argument.
                        	ExportStringResourceCompilator exporter = new ExportStringResourceCompilator();
                        	// The exporter receives an open stream for the chosen path. A
                        	// failure is printed and shown to the user.
                        	exporter.generate(getStringResource(), value, new FileOutputStream(fc.getSelectedFile().getPath()));                       	
                        } catch (Exception ex) {                           
                            ex.printStackTrace();
                            JOptionPane.showMessageDialog(this, MessageFormat.format(
                                    res.getString("errormessage.cannotWriteFile"), fc.getSelectedFile().getPath()),
                                    null, JOptionPane.ERROR_MESSAGE);
                        }
                }

            }
        }else if(ae.getSource().equals(buttonMoveDown)){

                // Moving down is allowed only when the selection is above the last row, i.e.
                // selRow < rowCount - 1. The row's id is looked up by index, moved to selRow+1,
                // and the selection follows it.
                int selRow = table.getSelectedRow();
                if(selRow!=-1){
                    if(selRow<table.getModel().getRowCount()-1){
                    	String stringId = stringResource.getResourceStringId(table.getSelectedRow());
                        stringResource.moveResourceString(stringId, selRow+1);
                        model.fireTableStructureChanged();
                        table.setRowSelectionInterval(selRow+1,selRow+1);
                    }
                }
            
        }
        else if(ae.getSource().equals(buttonMoveUp)){
            
                // Moving up is allowed only from index 1 on; the row is moved by id to selRow-1
                // and reselected there.
                int selRow = table.getSelectedRow();
                if(selRow!=-1){
                    if(selRow>0){
                    	String stringId = stringResource.getResourceStringId(table.getSelectedRow());
                        stringResource.moveResourceString(stringId, selRow-1);
                        model.fireTableStructureChanged();
                        table.setRowSelectionInterval(selRow-1,selRow-1);
                    }
                }
        }        
        else if(ae.getSource().equals(buttonImport)){
        	// The dialog receives stringResource and returns the lines, a starting row offset and
        	// an index into the supported languages, all read after setVisible returns.
        	ImportDialog dialog=new ImportDialog(true, stringResource);
            dialog.setDefaultCloseOperation(ImportDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
            String[] retValue = dialog.getValue();
            int offset= dialog.getOffset();
            String language= stringResource.getSupportedLanguages()[dialog.getLanguage()];
            if(retValue!=null){
             	int len = retValue.length;
            	for(int i=0;i<len;i++){
            		// Line i overwrites row offset+i in the chosen language, e.g. offset 3 with
            		// two lines fills rows 3 and 4.
            		stringResource.replaceResourceStringOnIndex(offset+i, language, retValue[i]);
            	}
            	model.fireTableStructureChanged();
            	return;
            }
        }
    }

    /**
     * Returns the live instance, not a copy; export reads it directly.
     */
    public StringResource getStringResource() {
        return stringResource;
    }

    /**
     * The returned toolbar is the same one already shown in the north slot of this panel.
     */
    public JToolBar getToolBar(){
        return toolbar;
    }
    
    public void updateSelectedRowLabel(){
    	// Shows the selection one-based: index 0 displays as 1, and no selection (-1) displays as
    	// 0.
    	labelSelectedRow.setText(res.getString("selectedRow") + ": " + (table.getSelectedRow()+1));
    }
    
}
