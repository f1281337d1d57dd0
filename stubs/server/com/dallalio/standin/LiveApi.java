/*
 * Stand-in for the app's backend (not available), the live area: the Live tab's lists and rank strip and
 * the room managers, computed from BackendServer's rooms, gift logs and the chat server's members.
 */
package com.dallalio.standin;

import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.ok;
import static com.dallalio.standin.BackendServer.page;
import static com.dallalio.standin.BackendServer.ranked;
import static com.dallalio.standin.BackendServer.toInt;

import com.dallalio.standin.BackendServer.RoomRec;
import com.dallalio.standin.BackendServer.UserRec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class LiveApi {
    private final BackendServer s;

    LiveApi(BackendServer server) {
        s = server;
        /*
         * - Live tab (LiveShowFragment, LivePKFragment, LiveRecentlyFragment): Room.getNavTree, Room.liveList,
         *   Room.pkLiveList, Room.newLiveList, Slider.getSliderArt
         * - room managers (ManagerPopupWindow, ManageListActivity): Room.manageList
         */
        s.handlers.put("Room.getNavTree", s.user(this::navTree));
        s.handlers.put("Room.liveList", s.user(this::liveList));
        s.handlers.put("Room.pkLiveList", s.user(this::pkLiveList));
        s.handlers.put("Room.newLiveList", s.user(this::newLiveList));
        s.handlers.put("Room.manageList", s.user(this::manageList));
        s.handlers.put("Slider.getSliderArt", s.user(this::sliderArt));
    }

    /** Slider.getSliderArt: the news banner over the live list, one line per notice. */
    Map<String, Object> sliderArt(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String[] n : s.notices) {
            list.add(map("title", n[1], "subtitle", n[2], "image", ""));
        }
        return ok(map("articleList", list));
    }

    /** Room.getNavTree: the rank strip over the lists, the charm and heroes ranks with their first avatars. */
    Map<String, Object> navTree(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        list.add(rankEntry("魅力榜", true, "aomy://live/charm_rank"));
        list.add(rankEntry("英雄榜", false, "aomy://live/heroes_rank"));
        return ok(list);
    }

    Map<String, Object> rankEntry(String title, boolean charm, String jump) {
        List<String> avatars = new ArrayList<>();
        for (String id : ranked(s.giftTotals(charm, null, 0))) {
            if (avatars.size() < 3) {
                avatars.add(s.url(s.users.get(id).avatar));
            }
        }
        return map("title", title, "avatars", avatars, "jump", jump);
    }

    /** The rooms whose anchor is live, the fullest first. */
    List<RoomRec> liveRooms() {
        List<RoomRec> list = new ArrayList<>();
        for (RoomRec r : s.rooms.values()) {
            if (r.live) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((RoomRec r) -> -s.members(r.id).size()).thenComparing(r -> -s.received(r.anchorId, 0)));
        return list;
    }

    /** Room.liveList (nav_type = the Live tab's page id, offset): 1 热门 all live rooms, 2 附近 those in the user's city. */
    Map<String, Object> liveList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (RoomRec r : liveRooms()) {
            if (!"2".equals(p.get("nav_type")) || s.users.get(r.anchorId).city.equals(me.city)) {
                list.add(card(r));
            }
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** Room.newLiveList (offset): the live rooms, the latest started first. */
    Map<String, Object> newLiveList(UserRec me, Map<String, String> p) {
        List<RoomRec> rooms = liveRooms();
        rooms.sort(Comparator.comparing((RoomRec r) -> -r.liveSince));
        List<Object> list = new ArrayList<>();
        for (RoomRec r : rooms) {
            list.add(card(r));
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** Room.pkLiveList (p): the PKs going on, the side that asked first. */
    Map<String, Object> pkLiveList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (RoomRec r : liveRooms()) {
            if (r.pk != null && r.pk.active == r) {
                list.add(map("active_info", pkSide(r), "target_info", pkSide(r.pk.target)));
            }
        }
        return ok(page(list, (toInt(p.get("p"), 1) - 1) * BackendServer.PAGE_SIZE));
    }

    Map<String, Object> pkSide(RoomRec r) {
        return map("nickname", s.users.get(r.anchorId).nickname, "cover_url", s.url(s.users.get(r.anchorId).avatar), "jump", enterLink(r));
    }

    static String enterLink(RoomRec r) {
        return "aomy://live/enter_room?room_id=" + r.id;
    }

    /** A live room's card (HotLiveListBean). */
    Map<String, Object> card(RoomRec r) {
        UserRec a = s.users.get(r.anchorId);
        return map("user_id", a.id, "nickname", a.nickname, "avatar", s.url(a.avatar), "city", a.city, "is_living", "1",
                "is_pk", r.pk == null ? "0" : "1", "photo_frame", "", "create_time", BackendServer.date(r.liveSince, "HH:mm"),
                "cover_url", r.cover.isEmpty() ? s.url(a.avatar) : r.cover, "audience", s.members(r.id).size(), "title", r.title, "jump", enterLink(r));
    }

    /** Room.manageList (anchor_uid, else the caller): the anchor's room managers. */
    Map<String, Object> manageList(UserRec me, Map<String, String> p) {
        String anchorId = p.getOrDefault("anchor_uid", "").isEmpty() ? me.id : p.get("anchor_uid");
        List<Object> list = new ArrayList<>();
        for (String key : s.managers) {
            if (key.startsWith(anchorId + ">")) {
                UserRec u = s.users.get(key.substring(anchorId.length() + 1));
                list.add(map("user_id", u.id, "nickname", u.nickname, "avatar", s.url(u.avatar)));
            }
        }
        return ok(list);
    }
}
