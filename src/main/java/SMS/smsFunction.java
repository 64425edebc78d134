/*
 * Builds query URLs for a remote SMS gateway from values read through static calls on Demo,
 * Phonebook and SchedularEditor, fetches each URL and keeps the reply text. getResponse picks the
 * request by a numeric mode, clears every result list and hands each URL to executeSMS. executeSMS
 * appends the URL and each reply line to response, and for the group, contact and schedule listing
 * modes passes each line to a parser. The parsers fill the lists that the getters expose, so
 * callers should read them after the matching getResponse call and before the next one clears
 * them.
 */
package SMS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

public class smsFunction implements globalClass
{
	/**
	 * Holds the text of every request in one getResponse call, reset to empty at its start, so a
	 * looping mode returns all its URLs and replies together.
	 */
	String response = "";
	/**
	 * Overwritten for each request, so after a call it holds only the last URL built.
	 */
	URL myUrl = null;
	/**
	 * Filled in pairs by extractGroups, so index n of the id list matches index n of the name list
	 * when each record ends in "||".
	 */
	protected ArrayList<String> grpid_list = new ArrayList<String>();
	protected ArrayList<String> grpnm_list = new ArrayList<String>();
	/**
	 * Filled by extractContacts, which adds names, phone numbers and ids one field at a time.
	 */
	protected ArrayList<String> cntid_list = new ArrayList<String>();
	protected ArrayList<String> cntnm_list = new ArrayList<String>();
	protected ArrayList<String> cnttel_list = new ArrayList<String>();
	/**
	 * Filled by extractSchedules from the first three fields of each schedule record.
	 */
	protected ArrayList<String> schid_list = new ArrayList<String>();
	protected ArrayList<String> schnm_list = new ArrayList<String>();
	protected ArrayList<String> schds_list = new ArrayList<String>();

	/**
	 * Runs one gateway operation chosen by mod and returns the accumulated URL and reply text. A
	 * mode outside 1 to 22 sends nothing and returns an empty string.
	 */
	protected String getResponse(int mod)
	{
		// Clearing first means the lists describe only this call's replies, since the parsers only
		// ever append.
		grpid_list.clear();
		grpnm_list.clear();
		cntid_list.clear();
		cntnm_list.clear();
		cnttel_list.clear();
		schid_list.clear();
		schnm_list.clear();
		schds_list.clear();
		response = "";

		try
		{
			// Modes 1 and 9 both build the same balance request.
			if (mod == 1)
			{
				myUrl = new URL("http://www.isms.com.my/isms_balance.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 2)
			{
				myUrl = new URL("http://www.isms.com.my/api_list_of_contact_group.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 3)
			{
				// Mode 3 narrows the contact list to Phonebook.groupID(); mode 4 asks for every
				// contact.
				myUrl = new URL("http://www.isms.com.my/api_list_of_contact.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"&groupid="+Phonebook.groupID()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 4)
			{
				myUrl = new URL("http://www.isms.com.my/api_list_of_contact.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 5)
			{
				// Sends one request per selected group id, so two selected groups yield two URLs
				// and two replies in response.
				for (int i=0; i<Phonebook.getSelectedGroupID().size(); i++)
				{
					// When the sender id is empty the sendid parameter is left out of the URL
					// entirely rather than sent blank.
					if (Demo.sendidSMS().equals(""))
						myUrl = new URL("http://www.isms.com.my/api_send_sms_by_group.php"
							+"?un="+Demo.usernameSMS()
							+"&pwd="+Demo.passwordSMS()
							+"&groupid="+Phonebook.getSelectedGroupID().get(i)
							+"&msg="+Demo.messageSMS()
							+"&type="+Demo.typeSMS()+"");
					else
						myUrl = new URL("http://www.isms.com.my/api_send_sms_by_group.php"
							+"?un="+Demo.usernameSMS()
							+"&pwd="+Demo.passwordSMS()
							+"&groupid="+Phonebook.getSelectedGroupID().get(i)
							+"&msg="+Demo.messageSMS()
							+"&type="+Demo.typeSMS()
							+"&sendid="+Demo.sendidSMS()+"");
						// Only the URL assignment depends on the if/else; this call runs on every
						// pass of the loop.
						executeSMS(mod,myUrl);
				}
			}
			else if (mod == 6)
			{
				// Same pattern as mode 5, but the loop walks the selected person names and sends
				// each as the name parameter.
				for (int i=0; i<Phonebook.getSelectedPersonName().size(); i++)
				{
					if (Demo.sendidSMS().equals(""))
						myUrl = new URL("http://www.isms.com.my/api_send_sms_by_name.php"
							+"?un="+Demo.usernameSMS()
							+"&pwd="+Demo.passwordSMS()
							+"&name="+Phonebook.getSelectedPersonName().get(i)
							+"&msg="+Demo.messageSMS()
							+"&type="+Demo.typeSMS()+"");
					else
						myUrl = new URL("http://www.isms.com.my/api_send_sms_by_name.php"
							+"?un="+Demo.usernameSMS()
							+"&pwd="+Demo.passwordSMS()
							+"&name="+Phonebook.getSelectedPersonName().get(i)
							+"&msg="+Demo.messageSMS()
							+"&type="+Demo.typeSMS()
							+"&sendid="+Demo.sendidSMS()+"");
				executeSMS(mod,myUrl);
				}
			}
			else if (mod == 7)
			{
				// The parameter key is whatever selectrecipientmethodSMS returns, so the recipient
				// value can go out under different names.
				if (Demo.sendidSMS().equals(""))
					myUrl = new URL("http://www.isms.com.my/api_send_sms_by_name.php"
						+"?un="+Demo.usernameSMS()
						+"&pwd="+Demo.passwordSMS()
						+"&"+Demo.selectrecipientmethodSMS()+"="+Demo.recipientSMS()
						+"&msg="+Demo.messageSMS()
						+"&type="+Demo.typeSMS()+"");
				else
					myUrl = new URL("http://www.isms.com.my/api_send_sms_by_name.php"
						+"?un="+Demo.usernameSMS()
						+"&pwd="+Demo.passwordSMS()
						+"&"+Demo.selectrecipientmethodSMS()+"="+Demo.recipientSMS()
						+"&msg="+Demo.messageSMS()
						+"&type="+Demo.typeSMS()
						+"&sendid="+Demo.sendidSMS()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 8)
			{
				// Builds the same query as mode 7 but against the general send endpoint instead of
				// the send-by-name one.
				if (Demo.sendidSMS().equals(""))
					myUrl = new URL("http://www.isms.com.my/isms_send.php"
						+"?un="+Demo.usernameSMS()
						+"&pwd="+Demo.passwordSMS()
						+"&"+Demo.selectrecipientmethodSMS()+"="+Demo.recipientSMS()
						+"&msg="+Demo.messageSMS()
						+"&type="+Demo.typeSMS()+"");
				else
					myUrl = new URL("http://www.isms.com.my/isms_send.php"
						+"?un="+Demo.usernameSMS()
						+"&pwd="+Demo.passwordSMS()
						+"&"+Demo.selectrecipientmethodSMS()+"="+Demo.recipientSMS()
						+"&msg="+Demo.messageSMS()
						+"&type="+Demo.typeSMS()
						+"&sendid="+Demo.sendidSMS()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 9)
			{
				myUrl = new URL("http://www.isms.com.my/isms_balance.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 10)
			{
				// Modes 10 to 12 add a group, rename one and delete one; 11 and 12 identify it by
				// Phonebook.updategroupID().
				myUrl = new URL("http://www.isms.com.my/api_add_contact_group.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"&name="+Phonebook.groupName()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 11)
			{
				myUrl = new URL("http://www.isms.com.my/api_edit_contact_group.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"&name="+Phonebook.groupName()+"&groupid="+Phonebook.updategroupID()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 12)
			{
				myUrl = new URL("http://www.isms.com.my/api_delete_contact_group.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"&groupid="+Phonebook.updategroupID()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 13)
			{
				// Its reply lines are parsed by extractSchedules, which fills the three schedule
				// lists.
				myUrl = new URL("http://www.isms.com.my/api_list_of_schedule.php?un="+Demo.usernameSMS()+"&pwd="+Demo.passwordSMS()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 14)
			{
				// Unlike the send modes, the schedule modes always include sendid, even when its
				// value is empty.
				myUrl = new URL("http://www.isms.com.my/isms_scheduler.php"
					+"?un="+Demo.usernameSMS()
					+"&pwd="+Demo.passwordSMS()
					+"&"+SchedularEditor.selectrecipientmethodSchedule()+"="+SchedularEditor.recipientSchedule()
					+"&msg="+SchedularEditor.messageSchedule()
					+"&det="+SchedularEditor.taskdescriptionSchedule()
					+"&tr="+SchedularEditor.triggerSchedule()
					+"&type="+SchedularEditor.typeSchedule()
					+"&sendid="+SchedularEditor.sendidSchedule()
					+"&date="+SchedularEditor.dateSchedule()
					+"&hour="+SchedularEditor.hourSchedule()
					+"&min="+SchedularEditor.minuteSchedule()
					+"&week="+SchedularEditor.weekSchedule()
					+"&month="+SchedularEditor.monthSchedule()
					+"&day="+SchedularEditor.daySchedule()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 15)
			{
				// Differs from mode 14 only by adding the schedule id and action=update, so the
				// gateway changes an existing schedule.
				myUrl = new URL("http://www.isms.com.my/isms_scheduler.php"
					+"?un="+Demo.usernameSMS()
					+"&pwd="+Demo.passwordSMS()
					+"&"+SchedularEditor.selectrecipientmethodSchedule()+"="+SchedularEditor.recipientSchedule()
					+"&msg="+SchedularEditor.messageSchedule()
					+"&det="+SchedularEditor.taskdescriptionSchedule()
					+"&tr="+SchedularEditor.triggerSchedule()
					+"&type="+SchedularEditor.typeSchedule()
					+"&sendid="+SchedularEditor.sendidSchedule()
					+"&date="+SchedularEditor.dateSchedule()
					+"&hour="+SchedularEditor.hourSchedule()
					+"&min="+SchedularEditor.minuteSchedule()
					+"&week="+SchedularEditor.weekSchedule()
					+"&month="+SchedularEditor.monthSchedule()
					+"&day="+SchedularEditor.daySchedule()
					+"&scid="+SchedularEditor.scheduleID()+"&action=update");
				executeSMS(mod,myUrl);
			}
			else if (mod == 16)
			{
				// Deletion takes its schedule id from Demo, not from SchedularEditor as the update
				// modes do.
				myUrl = new URL("http://www.isms.com.my/isms_scheduler.php"
					+"?un="+Demo.usernameSMS()
					+"&pwd="+Demo.passwordSMS()
					+"&scid="+Demo.scheduleID()+"&action=delete");
				executeSMS(mod,myUrl);
			}
			else if (mod == 17)
			{
				// Creates a separate schedule for each selected phone number, placing the number
				// under the key chosen by selectrecipientmethodSchedule.
				for (int i=0; i<Phonebook.getSelectedPersonTel().size(); i++)
				{
					myUrl = new URL("http://www.isms.com.my/isms_scheduler.php"
					+"?un="+Demo.usernameSMS()
					+"&pwd="+Demo.passwordSMS()
					+"&"+SchedularEditor.selectrecipientmethodSchedule()+"="+Phonebook.getSelectedPersonTel().get(i)
					+"&msg="+SchedularEditor.messageSchedule()
					+"&det="+SchedularEditor.taskdescriptionSchedule()
					+"&tr="+SchedularEditor.triggerSchedule()
					+"&type="+SchedularEditor.typeSchedule()
					+"&sendid="+SchedularEditor.sendidSchedule()
					+"&date="+SchedularEditor.dateSchedule()
					+"&hour="+SchedularEditor.hourSchedule()
					+"&min="+SchedularEditor.minuteSchedule()
					+"&week="+SchedularEditor.weekSchedule()
					+"&month="+SchedularEditor.monthSchedule()
					+"&day="+SchedularEditor.daySchedule()+"");
				executeSMS(mod,myUrl);
				}
			}
			else if (mod == 18)
			{
				// Each pass sends the same scid with a different number, so the one schedule is
				// updated once per selected number.
				for (int i=0; i<Phonebook.getSelectedPersonTel().size(); i++)
				{
					myUrl = new URL("http://www.isms.com.my/isms_scheduler.php"
					+"?un="+Demo.usernameSMS()
					+"&pwd="+Demo.passwordSMS()
					+"&"+SchedularEditor.selectrecipientmethodSchedule()+"="+Phonebook.getSelectedPersonTel().get(i)
					+"&msg="+SchedularEditor.messageSchedule()
					+"&det="+SchedularEditor.taskdescriptionSchedule()
					+"&tr="+SchedularEditor.triggerSchedule()
					+"&type="+SchedularEditor.typeSchedule()
					+"&sendid="+SchedularEditor.sendidSchedule()
					+"&date="+SchedularEditor.dateSchedule()
					+"&hour="+SchedularEditor.hourSchedule()
					+"&min="+SchedularEditor.minuteSchedule()
					+"&week="+SchedularEditor.weekSchedule()
					+"&month="+SchedularEditor.monthSchedule()
					+"&day="+SchedularEditor.daySchedule()
					+"&scid="+SchedularEditor.scheduleID()+"&action=update");
				executeSMS(mod,myUrl);
				}
			}
			else if (mod == 19)
			{
				for (int i=0; i<Phonebook.getSelectedGroupID().size(); i++)
				{
					// Modes 19 to 22 repeat modes 5 to 8 with the verification message, type,
					// sender id and recipient in place of the SMS ones.
					if (Demo.sendidVerification().equals(""))
						myUrl = new URL("http://www.isms.com.my/api_send_sms_by_group.php"
							+"?un="+Demo.usernameSMS()
							+"&pwd="+Demo.passwordSMS()
							+"&groupid="+Phonebook.getSelectedGroupID().get(i)
							+"&msg="+Demo.messageVerification()
							+"&type="+Demo.typeVerification()+"");
					else
						myUrl = new URL("http://www.isms.com.my/api_send_sms_by_group.php"
							+"?un="+Demo.usernameSMS()
							+"&pwd="+Demo.passwordSMS()
							+"&groupid="+Phonebook.getSelectedGroupID().get(i)
							+"&msg="+Demo.messageVerification()
							+"&type="+Demo.typeVerification()
							+"&sendid="+Demo.sendidVerification()+"");
						executeSMS(mod,myUrl);
				}
			}
			else if (mod == 20)
			{
				for (int i=0; i<Phonebook.getSelectedPersonName().size(); i++)
				{
					if (Demo.sendidVerification().equals(""))
						myUrl = new URL("http://www.isms.com.my/api_send_sms_by_name.php"
							+"?un="+Demo.usernameSMS()
							+"&pwd="+Demo.passwordSMS()
							+"&name="+Phonebook.getSelectedPersonName().get(i)
							+"&msg="+Demo.messageVerification()
							+"&type="+Demo.typeVerification()+"");
					else
						myUrl = new URL("http://www.isms.com.my/api_send_sms_by_name.php"
							+"?un="+Demo.usernameSMS()
							+"&pwd="+Demo.passwordSMS()
							+"&name="+Phonebook.getSelectedPersonName().get(i)
							+"&msg="+Demo.messageVerification()
							+"&type="+Demo.typeVerification()
							+"&sendid="+Demo.sendidVerification()+"");
					executeSMS(mod,myUrl);
				}
			}
			else if (mod == 21)
			{
				if (Demo.sendidVerification().equals(""))
					myUrl = new URL("http://www.isms.com.my/api_send_sms_by_name.php"
						+"?un="+Demo.usernameSMS()
						+"&pwd="+Demo.passwordSMS()
						+"&"+Demo.selectrecipientmethodVerification()+"="+Demo.recipientVerification()
						+"&msg="+Demo.messageVerification()
						+"&type="+Demo.typeVerification()+"");
				else
					myUrl = new URL("http://www.isms.com.my/api_send_sms_by_name.php"
						+"?un="+Demo.usernameSMS()
						+"&pwd="+Demo.passwordSMS()
						+"&"+Demo.selectrecipientmethodVerification()+"="+Demo.recipientVerification()
						+"&msg="+Demo.messageVerification()
						+"&type="+Demo.typeVerification()
						+"&sendid="+Demo.sendidVerification()+"");
				executeSMS(mod,myUrl);
			}
			else if (mod == 22)
			{
				if (Demo.sendidVerification().equals(""))
					myUrl = new URL("http://www.isms.com.my/isms_send.php"
						+"?un="+Demo.usernameSMS()
						+"&pwd="+Demo.passwordSMS()
						+"&"+Demo.selectrecipientmethodVerification()+"="+Demo.recipientVerification()
						+"&msg="+Demo.messageVerification()
						+"&type="+Demo.typeVerification()+"");
				else
					myUrl = new URL("http://www.isms.com.my/isms_send.php"
						+"?un="+Demo.usernameSMS()
						+"&pwd="+Demo.passwordSMS()
						+"&"+Demo.selectrecipientmethodVerification()+"="+Demo.recipientVerification()
						+"&msg="+Demo.messageVerification()
						+"&type="+Demo.typeVerification()
						+"&sendid="+Demo.sendidVerification()+"");
				executeSMS(mod,myUrl);
			}
		}
		catch (MalformedURLException ex)
		{
			// Because this catch sits outside the loops, a bad URL stops any remaining requests
			// and the text gathered so far is returned.
			JOptionPane.showMessageDialog (null, "System crashed. Please contact administrator.");
		}
		return response;
	}

	/**
	 * Opens the URL, records it and its reply in response, and parses the reply when mdl is a
	 * listing mode.
	 */
	private void executeSMS(int mdl, URL new_url)
	{
		try
		{
			URLConnection conn = new_url.openConnection();
			conn.setDoOutput(true);
			// Puts each URL on a new line after earlier text, e.g. two group sends give
			// "url1\nreply1\nurl2\nreply2".
			response = (response.equals("") ? "" : response+"\n")+new_url.toString();
			try (BufferedReader rd = new BufferedReader (new InputStreamReader(conn.getInputStream())))
			{
				String line;
				// Each line is appended whole and also parsed on its own, so a record split across
				// lines is not joined back.
				while ((line = rd.readLine()) != null)
				{
					response = response+"\n"+line;
					if (mdl == 2)
						extractGroups(line);
					if (mdl == 3|| mdl == 4)
						extractContacts(line);
					if (mdl == 13)
						extractSchedules(line);	
				}
			}
		}
		catch (IOException ex)
		{
			// The failure is caught here, so a looping mode shows the dialog and goes on with its
			// next request.
			JOptionPane.showMessageDialog (null, "System crashed. Please contact administrator.");
		}
	}

	// Splits "id|v|name||" records into group ids and group names
	private void extractGroups(String line)
	{
		// For "1|v|Friends||2|v|Family||", j and i mark the id as "1", the name "Friends" ends at
		// "||", and the next id "2" begins at index 13.
		int j = 0, i = -1;
		while ((i = line.indexOf("|v|",i+1)) != -1)
		{
			grpid_list.add(line.substring(j,i));
			String new_line = line.substring(i+3,line.length());
			int k = -1;
			if ((k = new_line.indexOf("||",k+1)) != -1)
			{
				grpnm_list.add(new_line.substring(0,k));
				// Converts k, an index inside new_line, back into line: k+2 skips "||" and i+3 is
				// where new_line began, e.g. 7+2+1+3 = 13.
				j = k+2+i+3;
			}
		}
	}

	// Splits "name|v|tel|v|id||" records; the third field also carries the next record's name
	private void extractContacts(String line)
	{
		// The added separator ends the last field, so the final "id||" segment is still reached as
		// a third field.
		line = line+"|v|";
		int j = 0, ctr = 1, i = -1;
		while ((i = line.indexOf("|v|",i+1)) != -1)
		{
			// ctr counts fields within a record: 1 is the name, 2 the phone number, 3 the id plus
			// the following name.
			if (ctr == 1)
				cntnm_list.add(line.substring(j,i));
			if (ctr == 2)
				cnttel_list.add(line.substring(j,i));
			if (ctr == 3)
			{
				String new_line = line.substring(j,i);
				int k = -1;
				if ((k = new_line.indexOf("||",k+1)) != -1)
				{
					cntid_list.add(new_line.substring(0,k));
					cntnm_list.add(new_line.substring(k+2,new_line.length()));
				}
				// Setting ctr to 1 and then adding one below moves on to 2, because the third
				// field already supplied the next record's name.
				ctr = 1;
			}
			j = i+3; ctr++;
		}
		// For "Ann|v|0123|v|7||Ben|v|0456|v|8||" the last id leaves an empty name, and removing it
		// keeps the name, number and id lists the same length.
		cntnm_list.removeAll(Arrays.asList("", null)); // drop empty contact names
	}

	// Reads id, name and description from each ten-field schedule record
	private void extractSchedules(String line)
	{
		// starter marks the first record on the line, whose id field has no earlier record text in
		// front of it.
		int j = 0, ctr = 1, starter = 1;
		String new_line = "";
		int i = -1;
		while ((i = line.indexOf("|v|",i+1)) != -1)
		{
			if (ctr == 1)
			{
				if (starter == 1)
				{
					schid_list.add(line.substring(j,i));
					starter = 0;
				}
				else
				{
					// Later records start inside a segment of the form "previous text||id", so
					// only the part after "||" is kept as the id.
					new_line = line.substring(j,i);
					int k = -1;
					if ((k = new_line.indexOf("||",k+1)) != -1)
						schid_list.add(new_line.substring(k+2,new_line.length()));
				}
			}
			if (ctr == 2)
				schnm_list.add(line.substring(j,i));
			if (ctr == 3)
				schds_list.add(line.substring(j,i));	
			// After ten separators ctr wraps to 1, so the next segment is read as the start of the
			// following record.
			if (ctr == 10)
				ctr = 0;
			j = i+3; ctr++;
		}
	}

	/**
	 * Each getter returns the live list rather than a copy, so a held reference changes when the
	 * next getResponse clears and refills it.
	 */
	protected ArrayList getGroupID()
	{
		return grpid_list;
	}

	protected ArrayList getGroupName()
	{
		return grpnm_list;
	}

	protected ArrayList getContactID()
	{
		return cntid_list;
	}

	protected ArrayList getContactName()
	{
		return cntnm_list;
	}

	protected ArrayList getContactTel()
	{
		return cnttel_list;
	}

	protected ArrayList getScheduleID()
	{
		return schid_list;
	}

	protected ArrayList getScheduleName()
	{
		return schnm_list;
	}

	protected ArrayList getScheduleDescription()
	{
		return schds_list;
	}
}
