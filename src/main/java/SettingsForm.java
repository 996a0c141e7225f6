/*
 * Builds the settings form from SettingsStore's current values: a choice of 33 or 99 counts, an
 * alert on/off choice and, while the alert is active, morning and evening time fields. Every edit
 * reaches itemStateChanged, which updates the matching SettingsStore field and calls its save
 * method. Turning the alert off rebuilds the form with only the two choices. Turning it on appends
 * the two time fields after them.
 */
import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

/**
 * Settings screen whose changes are written to SettingsStore and saved as soon as an item changes.
 * There is no separate save step.
 */
public final class SettingsForm extends Form implements ItemStateListener, CommandListener{
    AzkarMidlet midlet;
    ChoiceGroup countChoice;
    ChoiceGroup alertChoice;
    DateField morningField;
    DateField eveningField;
    Command backCommand;
    Displayable returnScreen;
    public SettingsForm( AzkarMidlet midlet, Displayable returnScreen ) {
        super( Translator.translate("Setting") );
        this.midlet = midlet;
        // build GUI
        morningField = new DateField(Translator.translate("Morning Azkar"), DateField.TIME);
        eveningField = new DateField(Translator.translate("Evening Azkar"), DateField.TIME);
        backCommand = new Command(Translator.translate("Back"),Command.BACK, 0);
        this.returnScreen=returnScreen;
        countChoice = new ChoiceGroup(Translator.translate("doxology Count"),ChoiceGroup.EXCLUSIVE);
        countChoice.append("33", null);
        countChoice.append("99", null);
        // Any stored count other than 33 selects the 99 entry.
        countChoice.setSelectedIndex(SettingsStore.zikrCount == 33 ? 0 : 1,true );
        append(countChoice);
        alertChoice = new ChoiceGroup(Translator.translate("Azkar Alert"),ChoiceGroup.EXCLUSIVE);
        alertChoice.append(Translator.translate("Active"), null);
        alertChoice.append(Translator.translate("Not Active"), null);
        // zikrMode doubles as the choice index: 0 is Active, 1 is Not Active.
        alertChoice.setSelectedIndex( SettingsStore.zikrMode, true );
        append(alertChoice);
        if( SettingsStore.zikrMode == 0 )
            showTimeFields();
        setItemStateListener( this );
        addCommand(backCommand);
        setCommandListener(this);
    }
    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand)
            Display.getDisplay(midlet).setCurrent(returnScreen);
    }
    public final void itemStateChanged( Item item ) {
        if( item.equals(alertChoice) ) {
           switch( alertChoice.getSelectedIndex() ) {
                case 0:
                    SettingsStore.zikrMode = 0;
                    SettingsStore.saveZikrMode();
                    // The time fields can be appended here because choosing Not Active earlier
                    // removed them through showMainItems.
                    showTimeFields();
                 break;
                case 1:
                    SettingsStore.zikrMode = 1;
                    SettingsStore.saveZikrMode();
                    showMainItems();
            }
        } else if( item.equals(countChoice ) ) {
            int count;
            // Index 0 is 33 and index 1 is 99, matching the order of the appends in the
            // constructor.
            switch( countChoice.getSelectedIndex() ) {
                case 0: count = 33; break;
                case 1: count = 99; break;
                // A choice with no selection returns -1 and leaves the stored count as it was.
                default: return;
            }
          SettingsStore.zikrCount = count;
            SettingsStore.saveZikrCount();
        } else if( item.equals(morningField) ) {
            System.out.println("1");
        // The time is stored as the Date's milliseconds value; showTimeFields turns it back into a
        // Date.
        SettingsStore.morningStart = morningField.getDate().getTime();
            SettingsStore.saveMorningStart();
        } else if( item.equals(eveningField) ) {
            System.out.println("2");
           SettingsStore.eveningStart = eveningField.getDate().getTime();
            SettingsStore.saveEveningStart();
        }
    }
    private void showMainItems() {
        // deleteAll drops the time fields as well; the two choices are re-added in their original
        // order.
        deleteAll();
        append(countChoice);
        append(alertChoice);
    }
    private void showTimeFields() {
        // Each field gets its own Date, since a DateField may keep the one it is given.
        morningField.setDate(new Date(SettingsStore.morningStart));
        append(morningField);
        eveningField.setDate(new Date(SettingsStore.eveningStart));
        append(eveningField);
    }
}
