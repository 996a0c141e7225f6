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
 * Settings screen whose changes are written to AlarmSettings and saved as soon as an item changes.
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
        super( Localizer.localize("Setting") );
        this.midlet = midlet;
        // build GUI
        morningField = new DateField(Localizer.localize("Morning Azkar"), DateField.TIME);
        eveningField = new DateField(Localizer.localize("Evening Azkar"), DateField.TIME);
        backCommand = new Command(Localizer.localize("Back"),Command.BACK, 0);
        this.returnScreen=returnScreen;
        countChoice = new ChoiceGroup(Localizer.localize("doxology Count"),ChoiceGroup.EXCLUSIVE);
        countChoice.append("33", null);
        countChoice.append("99", null);
        // Any stored count other than 33 is shown as 99.
        countChoice.setSelectedIndex(AlarmSettings.count == 33 ? 0 : 1,true );
        append(countChoice);
        alertChoice = new ChoiceGroup(Localizer.localize("Azkar Alert"),ChoiceGroup.EXCLUSIVE);
        alertChoice.append(Localizer.localize("Active"), null);
        alertChoice.append(Localizer.localize("Not Active"), null);
        // alertState doubles as the choice index: 0 is Active, 1 is Not Active.
        alertChoice.setSelectedIndex( AlarmSettings.alertState, true );
        append(alertChoice);
        // The morning and evening time fields are shown only while the alert is active.
        if( AlarmSettings.alertState == 0 )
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
        new AlarmSettings(midlet);
        if( item.equals(alertChoice) ) {
           switch( alertChoice.getSelectedIndex() ) {
                case 0:
                    AlarmSettings.alertState = 0;
                    AlarmSettings.applyAlert();
                    showTimeFields();
                 break;
                case 1:
                    AlarmSettings.alertState = 1;
                    AlarmSettings.applyAlert();
                    showMainItems();
            }
        } else if( item.equals(countChoice ) ) {
            int count;
            switch( countChoice.getSelectedIndex() ) {
                case 0: count = 33; break;
                case 1: count = 99; break;
                // With nothing selected, the stored count is left unchanged.
                default: return;
            }
          AlarmSettings.count = count;
            AlarmSettings.saveCount();
        } else if( item.equals(morningField) ) {
            System.out.println("1");
        // Times are stored as millisecond values taken from the field's Date.
        AlarmSettings.morningTime = morningField.getDate().getTime();
            AlarmSettings.saveMorning();
        } else if( item.equals(eveningField) ) {
            System.out.println("2");
           AlarmSettings.eveningTime = eveningField.getDate().getTime();
            AlarmSettings.saveEvening();
        }
    }
    /**
     * Rebuilds the form with only the two choice groups, in constructor order, which drops the
     * time fields.
     */
    private void showMainItems() {
        deleteAll();
        append(countChoice);
        append(alertChoice);
    }
    private void showTimeFields() {
        // A single Date is reused, set first to the morning time and then to the evening time.
        Date time = new Date(AlarmSettings.morningTime);
        morningField.setDate(time);
        append(morningField);
        time.setTime(AlarmSettings.eveningTime);
        eveningField.setDate(time);
        append(eveningField);
    }
}
