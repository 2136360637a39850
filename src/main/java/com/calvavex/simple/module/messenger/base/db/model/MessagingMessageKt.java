/*
 * Converts between the messaging API's Message, the stored MessagingMessage and the view models a
 * conversation list shows, and formats a message time as a day label or a date. asRealmObject
 * copies an API message into a new MessagingMessage. asViewModel combines a stored message with
 * its conversation and the current profile. It resolves the sender, builds per-reader read state
 * and the list of other participants, then picks a system, own or incoming view model. asViewModel
 * formats the time through messagingTimeFormat, which is also public.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import com.example.app.feature.messaging.date.DateChecks;
import com.example.app.feature.messaging.user.UserInfo;
import com.example.app.util.DateHelper;
import com.example.app.util.text.StringProvider;
import com.calvavex.messaging.model.Message;
import com.calvavex.simple.R;
import com.calvavex.simple.module.messenger.conversation.list.model.IMessageViewModel;
import com.calvavex.simple.module.messenger.conversation.list.model.MessageViewModel;
import com.calvavex.simple.module.messenger.conversation.list.model.OwnMessageViewModel;
import com.calvavex.simple.module.messenger.conversation.list.model.ReadAtData;
import com.calvavex.simple.module.messenger.conversation.list.model.SystemMessageViewModel;

import io.realm.RealmList;

import j.p.m_2;
import j.p.n_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTimeZone;

public final class MessagingMessageKt {

    /**
     * A null isSystem or isOwn becomes false. isFailed is never set here, so the new object keeps
     * the field's default of false.
     */
    public static final MessagingMessage asRealmObject(Message message) {
        MessagingMessage messagingMessage = new MessagingMessage();
        messagingMessage.setMessageId(message.getId());
        messagingMessage.setContent(message.getContent());
        messagingMessage.setCreatedAt(message.createdAt());
        Boolean system = message.isSystem();
        messagingMessage.setSystem(system == null ? false : system.booleanValue());
        Boolean own = message.isOwn();
        messagingMessage.setOwn(own == null ? false : own.booleanValue());
        messagingMessage.setConversationId(message.conversationId());
        messagingMessage.setLocalId(message.getLocalId());
        messagingMessage.setUserId(message.userId());
        return messagingMessage;
    }

    /**
     * conversation and profile may both be null, and every use of them is guarded. A null
     * messageId or content becomes an empty string before it is passed on.
     */
    public static final IMessageViewModel asViewModel(MessagingMessage message, StringProvider stringProvider, MessagingConversation conversation, MessagingProfile profile) {
        String messageId = message.getMessageId();
        if (messageId == null)
            messageId = "";
        String content = message.getContent();
        if (content == null)
            content = "";
        MessagingUser owner = null;
        // Linear search for the first conversation user whose id equals the message's userId.
        // Intrinsics.areEqual also treats two nulls as equal, so a message without a userId
        // matches the first user without an id.
        Iterable users = conversation == null ? null : conversation.getUsers();
        if (users != null) {
            Iterator iterator = users.iterator();
            while (iterator.hasNext()) {
                MessagingUser user = (MessagingUser) iterator.next();
                if (Intrinsics.areEqual(user.getUserId(), message.getUserId())) {
                    owner = user;
                    break;
                }
            }
        }

        // If no user matched, the sender becomes UserInfo(null, "").
        String userId = owner == null ? null : owner.getUserId();
        String userName = owner == null ? null : owner.getName();
        if (userName == null)
            userName = "";
        UserInfo sender = new UserInfo(userId, userName);
        long createdAt = message.getCreatedAt();
        String time = messagingTimeFormat(createdAt, stringProvider);
        // isFailed, isSent and the read list below are computed for every message, but only the
        // own-message view model receives them.
        boolean isFailed = message.isFailed();
        String localId = message.getLocalId();
        // A message still carrying its local id as message id has not been confirmed yet
        boolean isSent = localId == null || !Intrinsics.areEqual(localId, messageId);

        RealmList<CounterpartReadAtEntry> counterpartReadAtList = conversation == null ? null : conversation.getCounterpartReadAt();
        Iterable counterpartReadAt = counterpartReadAtList == null ? null : counterpartReadAtList.o();
        if (counterpartReadAt == null) {
            counterpartReadAt = m_2.g();
        }
        // Both times pass through Calendars in the default zone, but only getTimeInMillis is
        // compared, so the zone cannot change the result. For example, created at 1000 and read at
        // 1500 gives isRead true, and read at 999 gives false. Equal times count as read.
        Calendar createdAtDate = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone());
        createdAtDate.setTimeInMillis(createdAt);

        // Each counterpart entry yields one ReadAtData, in the order the entries are iterated.
        Collection readAt = new ArrayList(n_2.r(counterpartReadAt, 10));
        Iterator readAtIterator = counterpartReadAt.iterator();
        while (readAtIterator.hasNext()) {
            CounterpartReadAtEntry entry = (CounterpartReadAtEntry) readAtIterator.next();
            Calendar readAtDate = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone());
            readAtDate.setTimeInMillis(entry.getReadAt());
            boolean isRead = createdAtDate.getTimeInMillis() <= readAtDate.getTimeInMillis();
            readAt.add(new ReadAtData(isRead, entry.getUserId(), entry.getReadAt()));
        }
        List readAtList = (List) readAt;

        // Other participants are the conversation users whose id differs from the profile's id.
        // With a null profile the comparison is against null, so only users without an id are
        // dropped.
        Iterable otherUsers = null;
        Iterable conversationUsers = conversation == null ? null : conversation.getUsers();
        if (conversationUsers != null) {
            Collection filteredUsers = new ArrayList();
            Iterator iterator = conversationUsers.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                MessagingUser user = (MessagingUser) element;
                if (!Intrinsics.areEqual(user.getUserId(), profile == null ? null : profile.getProfileId()))
                    filteredUsers.add(element);
            }
            otherUsers = (List) filteredUsers;
        }
        if (otherUsers == null) {
            otherUsers = m_2.g();
        }

        // A missing name becomes an empty string, while the user id is passed on as it is, even if
        // null.
        Collection userInfos = new ArrayList(n_2.r(otherUsers, 10));
        Iterator usersIterator = otherUsers.iterator();
        while (usersIterator.hasNext()) {
            MessagingUser user = (MessagingUser) usersIterator.next();
            String otherUserId = user.getUserId();
            String otherUserName = user.getName();
            if (otherUserName == null)
                otherUserName = "";
            userInfos.add(new UserInfo(otherUserId, otherUserName));
        }
        List userInfoList = (List) userInfos;
        // A group needs at least two other participants: users A, B and the profile's own user
        // give two others and isGroup true, while a one-to-one chat gives one and false. isGroup
        // and userInfoList reach only the incoming MessageViewModel. A message flagged both system
        // and own becomes a SystemMessageViewModel, because isSystem is checked first.
        boolean isGroup = userInfoList.size() > 1;

        // 1536 leaves the last two constructor arguments at their defaults
        return message.isSystem() ? (IMessageViewModel) new SystemMessageViewModel(messageId, content, sender, createdAt, time) :
                message.isOwn() ? (IMessageViewModel) new OwnMessageViewModel(messageId, content, sender, createdAt, time, message.getLocalId(), isFailed, isSent, readAtList, null, null, 1536, null) :
                (IMessageViewModel) new MessageViewModel(messageId, content, sender, createdAt, time, isGroup, userInfoList);
    }

    /**
     * Branches are tried in order and the first match wins. A time that passes isToday never
     * reaches isWithinWeek or the date formats, and a time that fails all the checks uses the long
     * format.
     */
    public static final String messagingTimeFormat(long time, StringProvider stringProvider) {
        Calendar messageDate = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone());
        messageDate.setTimeInMillis(time);
        String formatted;
        if (DateChecks.isToday(messageDate)) {
            formatted = stringProvider.getString(R.string.today);
        } else if (DateChecks.isYesterday(messageDate)) {
            formatted = stringProvider.getString(R.string.yesterday);
        } else if (DateChecks.isWithinWeek(messageDate)) {
            // DAY_OF_WEEK runs from 1 to 7, and the default case covers Sunday, the one value not
            // listed.
            switch (messageDate.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    formatted = stringProvider.getString(R.string.monday);
                    break;
                case Calendar.TUESDAY:
                    formatted = stringProvider.getString(R.string.tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    formatted = stringProvider.getString(R.string.wednesday);
                    break;
                case Calendar.THURSDAY:
                    formatted = stringProvider.getString(R.string.thursday);
                    break;
                case Calendar.FRIDAY:
                    formatted = stringProvider.getString(R.string.friday);
                    break;
                case Calendar.SATURDAY:
                    formatted = stringProvider.getString(R.string.saturday);
                    break;
                default:
                    formatted = stringProvider.getString(R.string.sunday);
                    break;
            }
        } else if (DateChecks.isThisYear(messageDate)) {
            // Formats messageDate.getTime(), which is the same instant as time.
            formatted = DateHelper.INSTANCE.getMessagingShortFormat().format(messageDate.getTime());
        } else {
            formatted = DateHelper.INSTANCE.getMessagingLongFormat().format(messageDate.getTime());
        }
        return formatted;
    }
}
