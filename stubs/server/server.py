#!/usr/bin/env python3
"""Stand-in for the app's REST backend (BosterApi) and its Pusher-protocol realtime host, for local runs and tests only.

Not the real server: a small Python 3 standard-library program that answers the endpoints the app's
jobs call, in the JSON shapes of models/ and models/responses/ (snake_case, as the app's Gson reads),
from seed.json beside it, and keeps in memory what a job writes and later reads back. The same port
also speaks a minimal Pusher websocket protocol at ws://HOST:PORT/app/<key> (and on --ws-port if
given), fed by the REST side: chat messages, live comments/likes/donations, matchmaking joins.
Phone verification and password recovery codes are printed on stdout (the stand-in sends no SMS).
Payments are never confirmed (the billing stand-in answers unpaid).

    python3 stubs/server/server.py --port 8080 [--host 127.0.0.1] [--ws-port 6001] [--seed stubs/server/seed.json]

Point the app at it with the string resource api_base_url (or the "api_base_url" app preference).
"""
import argparse
import base64
import hashlib
import hmac
import json
import mimetypes
import os
import random
import re
import secrets
import struct
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SETTINGS_KEYS = ("update_url", "settings_version", "max_upload_size", "matchmaking_coefficient", "airdrop_step_price",
                 "airdrop_step_count", "video_minimum_duration")
PAGE = 10
LINKS = {"post": "videos", "user": "users", "order": "order", "competition": "competition", "match": "match",
         "clan": "clans", "live": "live"}  # notification target -> deep-link path the app routes
SOCIAL_KINDS = ("follow", "comment", "like", "order")  # rows the app shows with user and link; the rest are game rows
STATUS_COLORS = {"pending": "warning", "wait_for_pay": "warning", "ordered": "info", "processing": "info",
                 "sending": "info", "started": "info", "active": "success", "finish": "success",
                 "finished": "success", "accepted": "success", "canceled": "danger", "protested": "danger",
                 "rejected": "danger", "inactive": "danger", "temp": "warning", "open": "warning",
                 "closed": "success"}

# The words an order's status is shown in (OrderAdapter shows status_text).
ORDER_STATUS_TEXT = {"wait_for_pay": "Waiting for payment", "ordered": "Ordered", "processing": "Processing",
                     "sending": "Sending", "finish": "Delivered", "canceled": "Canceled", "protested": "Protested"}


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def to_int(v, default=None):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return default


def ids_in(text):
    return [int(x) for x in re.findall(r"\d+", text or "")]


def names_in(text):
    """Tag names sent as a JSON array (Gson's JsonArray.toString) or as comma-separated text."""
    try:
        names = json.loads(text or "[]")
    except ValueError:
        names = (text or "").split(",")
    return [str(n).strip() for n in (names if isinstance(names, list) else [names]) if str(n).strip()]


def tag_ids(s, text):
    """The ids of the named tags; a name not yet known becomes a new tag."""
    return [(next((t for t in s.all("tags") if t["tag"] == name), None) or s.add("tags", {"tag": name}))["id"]
            for name in names_in(text)]


def page(items, loaded_count):
    start = to_int(loaded_count, 0) or 0
    return items[start:start + PAGE]


class Store:
    """Everything the server knows; seeded from the seed file, changed by the jobs."""

    def __init__(self, seed, files_dir):
        self.lock = threading.RLock()
        self.settings = seed["settings"]
        self.pusher = seed["pusher"]
        self.config = seed["config"]
        self.db = {k: [dict(x) for x in v] for k, v in seed.items() if isinstance(v, list)}
        self.users = {u["id"]: u for u in self.db["users"]}
        for lv in self.db["lives"]:  # a seed live's "ends_at" counts seconds from the server's start
            lv["ends_at"] += time.time()
        self.tokens = {}  # api token -> user id
        self.codes = {}  # user id -> code sent by "SMS" (printed on stdout)
        self.files = {}  # file name -> (content type, bytes), served at /files/<name>
        for name in os.listdir(files_dir) if os.path.isdir(files_dir) else []:  # the seed's images
            with open(os.path.join(files_dir, name), "rb") as f:
                self.files[name] = (mimetypes.guess_type(name)[0] or "application/octet-stream", f.read())
        self.wallet_links = {}  # wallet-connect page code -> user id
        self.hub = Hub(self)

    def public_user(self, user):
        return user_view(self, user)

    def user_for_token(self, token):
        uid = self.tokens.get(token)
        return self.users.get(uid) if uid is not None else None

    def all(self, coll):
        return self.db.setdefault(coll, [])

    def get(self, coll, id_):
        for x in self.all(coll):
            if str(x.get("id")) == str(id_):
                return x
        return None

    def find(self, coll, **kw):
        return [x for x in self.all(coll) if all(x.get(k) == v for k, v in kw.items())]

    def add(self, coll, item):
        items = self.all(coll)
        item["id"] = max([to_int(x["id"], 0) for x in items] + [0]) + 1
        if "created_at" not in item:
            item["created_at"] = now()
        items.append(item)
        if coll == "users":
            self.users[item["id"]] = item
        return item

    def remove(self, coll, item):
        self.all(coll).remove(item)

    def issue_token(self, user):
        token = secrets.token_hex(20)
        self.tokens[token] = user["id"]
        return token

    def send_code(self, user):
        code = "%05d" % random.randint(0, 99999)
        self.codes[user["id"]] = code
        print("code for %s (%s): %s" % (user["phonenumber"], user["username"], code), flush=True)

    def notify(self, user_id, kind, title, message, action_user=None, target=None, status=None, **data):
        url = "boster://app/%s?id=%s" % (LINKS[target[0]], target[1]) if target and target[0] in LINKS else None
        return self.add("notifications", {"user_id": user_id, "title": title, "message": message, "url": url,
                                          "target_type": target[0] if target else None,
                                          "target_id": target[1] if target else None, "seen": 0,
                                          "action_user_id": action_user["id"] if action_user else None,
                                          "platform": "social" if kind in SOCIAL_KINDS else "game", "type": kind, "status": status, "data": data})

    def move_coins(self, user, coins, text, desc=None):
        if user.get("coins", 0) + coins < 0:
            raise ApiError(422, "Not enough coins")
        user["coins"] = round(user.get("coins", 0) + coins, 2)
        self.add("transactions", {"user_id": user["id"], "coins": coins, "target_type_text": text,
                                  "desc": desc, "date": now()})

    def link_seed_files(self, base_url):
        """Seed values "files/<name>" become the URL the server serves that file at."""
        for items in self.db.values():
            for item in items:
                for k, v in item.items():
                    if isinstance(v, str) and v.startswith("files/"):
                        item[k] = base_url + v

    def file_url(self, req, name):
        return None if name is None else "http://%s/files/%s" % (req.headers.get("Host"), name)


ROUTES = []


def route(method, pattern):
    def add(fn):
        ROUTES.append((method, re.compile("^" + pattern + "$"), fn))
        return fn
    return add


class ApiError(Exception):
    """An EnhancedResponse error; "error_message" is the result the app's screens show as a dialog."""

    def __init__(self, status, message, result="error_message"):
        super().__init__(message)
        self.status = status
        self.message = message
        self.result = result


def ok(**fields):
    return dict(result="success", **fields)


def need(item, what="Item"):
    if item is None:
        raise ApiError(404, what + " not found")
    return item


# ---------------------------------------------------------------- views: store records -> model JSON

def user_view(s, u, full=True):
    if u is None:
        return None
    v = {k: u.get(k) for k in ("id", "username", "name", "phonenumber", "bio", "image", "banner",
                                "channel_name", "coins", "invitation_token", "is_wallet_connected",
                                "wallet_address")}
    if full:
        shop = s.find("shops", user_id=u["id"])
        member = [c for c in s.all("clans") for m in c["members"] if m["user_id"] == u["id"]]
        v.update(followers_count=len(s.find("follows", user_id=u["id"])),
                 followings_count=len(s.find("follows", follower_id=u["id"])),
                 posts_count=len(s.find("posts", user_id=u["id"])),
                 shop_id=shop[0]["id"] if shop else None,
                 clan_id=member[0]["id"] if member else None,
                 clan_rank=next((m["rank"] for m in member[0]["members"] if m["user_id"] == u["id"]), None) if member else None,
                 is_online=any(ch.endswith("-user-%d" % u["id"]) for ch in s.hub.channels))
        live = [x for x in s.find("lives", user_id=u["id"]) if x["status"] == "active"]
        v["live"] = live_view(s, live[0], with_user=False) if live else None
    return v


def uid_view(s, uid, full=False):
    return user_view(s, s.users.get(uid), full)


def tag_view(t):
    return {"id": t["id"], "tag": t["tag"]}


def tag_list(s, ids):
    return [tag_view(t) for t in s.all("tags") if t["id"] in (ids or [])]


def comment_view(s, c):
    return {"id": c["id"], "user": uid_view(s, c["user_id"]), "created_at": c["created_at"], "comment": c["comment"],
            "target_id": c["target_id"],
            "replies": [comment_view(s, r) for r in s.find("comments", parent_id=c["id"])]}


def post_comments(s, post_id):
    return [comment_view(s, c) for c in reversed(s.find("comments", target_type="post", target_id=post_id))
            if not c.get("parent_id")]


def post_view(s, p, comments=False):
    v = {k: p.get(k) for k in ("id", "content", "title", "views_count", "type", "desc", "is_uploaded",
                                "thumbnail", "created_at", "direct_link", "duration")}
    v.update(user=uid_view(s, p["user_id"]), tags=tag_list(s, p.get("tags")),
             likes_count=len(s.find("likes", type="post", target_id=p["id"])),
             donates_count=sum(d["coins"] for d in s.find("donates", type="post", target_id=p["id"])),
             comments=post_comments(s, p["id"]) if comments else None)
    return v


def live_view(s, lv, with_user=True):
    v = {k: lv.get(k) for k in ("id", "type", "title", "hls_play_url", "rtmp_play_url", "rtmp_publish_url",
                                 "webrtc_publish_url")}
    v.update(user=uid_view(s, lv["user_id"]) if with_user else None, tags=tag_list(s, lv.get("tags")),
             likes_count=str(len(s.find("likes", type="live", target_id=lv["id"]))),
             donates_count=str(sum(d["coins"] for d in s.find("donates", type="live", target_id=lv["id"]))))
    return v


def category_view(s, cid):
    c = s.get("categories", cid)
    return None if c is None else {k: c.get(k) for k in ("id", "name", "background_image", "icon")}


def shop_view(s, sh, products=False):
    v = {k: sh.get(k) for k in ("id", "user_id", "name", "image", "banner", "address", "desc", "phone",
                                 "latitude", "longitude")}
    v.update(status_text=sh["status"], status_color=STATUS_COLORS.get(sh["status"], "info"),
             user=uid_view(s, sh["user_id"]),
             categories=[category_view(s, c) for c in sh.get("category_ids", [])],
             products=[product_view(s, p, shop=False) for p in s.find("products", shop_id=sh["id"])] if products else None)
    return v


def currency_of(s, p):
    return next((c for c in s.all("currencies") if c["value"] == p.get("currency")), {})


def product_view(s, p, shop=True):
    v = {k: p.get(k) for k in ("id", "name", "shop_id", "status", "basic_price", "price", "discount", "inventory",
                                "show_inventory", "display_index", "desc", "rate", "images", "user_id", "is_nft",
                                "currency", "is_instant_delivery")}
    cur = currency_of(s, p)
    v.update(thumbnail=(p.get("images") or [None])[0], category=category_view(s, p.get("category_id")),
             shop=shop_view(s, s.get("shops", p["shop_id"])) if shop else None,
             currency_text=cur.get("name"), currency_icon=cur.get("icon"),
             is_nft_text="NFT" if p.get("is_nft") else None)
    return v


def basket_view(s, b):
    p = s.get("products", b["product_id"])
    cur = currency_of(s, p)
    return {"id": b["id"], "count": b["count"], "basic_price": p["basic_price"], "price": p["price"],
            "total_price": str(float(p["price"]) * b["count"]), "product": product_view(s, p),
            "is_nft": p.get("is_nft"), "currency_icon": cur.get("icon"), "currency_text": cur.get("name")}


def order_view(s, o):
    baskets = s.find("baskets", order_id=o["id"])
    first = s.get("products", baskets[0]["product_id"]) if baskets else {}
    v = {k: o.get(k) for k in ("id", "status", "payment_type", "user_id", "desc", "name", "phone", "address",
                                "buyer_code", "payment_address")}
    protest = s.find("protests", match_type="order", match_id=o["id"])
    v.update(status_text=ORDER_STATUS_TEXT.get(o["status"], o["status"]), status_color=STATUS_COLORS.get(o["status"], "info"),
             created_at_fa=o["created_at"], baskets=[basket_view(s, b) for b in baskets],
             total_price=str(sum(float(s.get("products", b["product_id"])["price"]) * b["count"] for b in baskets)),
             shop=shop_view(s, s.get("shops", o["shop_id"])) if o.get("shop_id") else None,
             user=uid_view(s, o["user_id"]), currency_icon=currency_of(s, first).get("icon"),
             protest=protest_view(s, protest[-1]) if protest else None)
    return v


def console_view(s, cid):
    return s.get("consoles", cid)


def game_view(s, g):
    v = {k: g.get(k) for k in ("id", "name", "display", "image", "logo", "competition_types_text")}
    v["consoles"] = [console_view(s, c) for c in g.get("console_ids", [])]
    return v


def cuser_view(s, cu):
    v = {k: val for k, val in cu.items() if k not in ("spots", "team_id")}
    v["user"] = uid_view(s, cu["user_id"])
    return v


def camel(value):
    """The matchmaking event is read with a plain Gson, which expects the Kotlin field names."""
    if isinstance(value, dict):
        return {re.sub(r"_([a-z])", lambda m: m.group(1).upper(), k): camel(v) for k, v in value.items()}
    return [camel(v) for v in value] if isinstance(value, list) else value


def competition_view(s, c, users=True):
    v = {k: c.get(k) for k in ("id", "name", "status", "type", "user_id", "game_id", "console_id", "start_date",
                                "end_date", "rules", "description", "capacity", "award1", "award2", "award3",
                                "award4", "cost", "image", "banner", "max_spots", "started_at", "is_public",
                                "extra_data")}
    v.update(owner=c["user_id"], type_text=c["type"], status_text=c["status"],
             status_color=STATUS_COLORS.get(c["status"], "info"), start_date_fa=c.get("start_date"),
             end_date_fa=c.get("end_date"), game=game_view(s, s.get("games", c["game_id"])),
             console=console_view(s, c.get("console_id")), user=uid_view(s, c["user_id"]),
             users=[cuser_view(s, cu) for cu in s.find("competition_users", competition_id=c["id"])] if users else None)
    return v


def team_view(s, t, rank=None):
    return {"id": t["id"], "leader_user_id": t["leader_user_id"], "competition_id": t["competition_id"],
            "name": t["name"], "icon": t.get("icon"), "pivot": {"id": t["id"], "rank": rank, "game_username": None}}


def member_users(s, t):
    out = []
    for m in t["members"]:
        u = uid_view(s, m["user_id"])
        u["pivot"] = {"id": t["id"], "rank": None, "game_username": m.get("game_username")}
        out.append(u)
    return out


def match_view(s, m, competition=True):
    v = {k: m.get(k) for k in ("id", "status", "competition_id", "start_date", "end_date", "score1", "score2",
                                "winner_user_id", "winner_team_id", "round", "group", "winner_point", "loser_point",
                                "result_submitter_id", "next_match_id")}
    c = s.get("competitions", m["competition_id"])
    protest = [p for p in s.find("protests", match_id=m["id"]) if p["match_type"] == m.get("kind", "match")]
    if m.get("kind") == "group_match":
        # pivot.id is the participant's own id, which the app sends back to set its rank (group/match/setRank)
        teams = [dict(team_view(s, s.get("teams", p["team_id"])) if p.get("team_id") else
                      {"id": p["user_id"], "name": s.users[p["user_id"]]["username"], "icon": s.users[p["user_id"]].get("image"),
                       "competition_id": m["competition_id"], "leader_user_id": p["user_id"]},
                      pivot={"id": p["id"], "rank": p.get("rank"), "game_username": None})
                 for p in m["participants"]]
    else:
        teams = [team_view(s, s.get("teams", t)) for t in m.get("team_ids", [])]
    v.update(status_text=m["status"], status_color=STATUS_COLORS.get(m["status"], "info"),
             start_date_fa=m.get("start_date"), end_date_fa=m.get("end_date"), teams=teams,
             competition=competition_view(s, c, users=False) if competition and c else None,
             user1=uid_view(s, m.get("user1_id")), user2=uid_view(s, m.get("user2_id")),
             protest=protest_view(s, protest[-1], match=False) if protest else None)
    return v


def protest_view(s, p, match=True):
    v = {k: p.get(k) for k in ("id", "match_id", "user_id", "desc", "admin_comment", "match_type", "score1", "score2",
                                "status", "file")}
    m = s.get("matches", p["match_id"]) if p["match_type"] in ("match", "group_match") else None
    v.update(user=uid_view(s, p["user_id"]), status_text=p["status"], status_color=STATUS_COLORS.get(p["status"], "info"),
             match=match_view(s, m) if match and m else None)
    return v


def clan_view(s, c, members=False):
    v = {k: c.get(k) for k in ("id", "name", "icon", "privacy_type")}
    v["members_count"] = len(c["members"])
    if members:
        v["members"] = []
        for m in c["members"]:
            u = uid_view(s, m["user_id"], full=True)
            u["clan_rank"] = m["rank"]
            v["members"].append(u)
    return v


def airdrop_view(s, a, viewer):
    v = {k: a.get(k) for k in ("name", "code", "count", "status", "thumbnail", "file", "type", "desc",
                                "supply_time", "created_at", "updated_at")}
    v.update(id=str(a["id"]), user_id=str(a["user_id"]), user=uid_view(s, a["user_id"]), status_text=a["status"],
             status_color=STATUS_COLORS.get(a["status"], "info"), registration_count=len(a["registrations"]),
             is_register=1 if viewer and viewer["id"] in a["registrations"] else 0,
             remaining_time=max(0, int(time.mktime(time.strptime(a["supply_time"], "%Y-%m-%d %H:%M:%S")) - time.time())))
    return v


def notification_view(s, n):
    target = s.get("posts", n["target_id"]) if n.get("target_type") == "post" else None
    return {"id": n["id"], "user_id": n["user_id"], "url": n.get("url"), "title": n["title"], "message": n["message"],
            "target_type": n.get("target_type"), "target_id": n.get("target_id"), "seen": n["seen"],
            "action_user": uid_view(s, n.get("action_user_id")), "target": post_view(s, target) if target else None,
            "created_at2": n["created_at"], "platform": n.get("platform"),
            "notif_data": {"type": n.get("type"), "status": n.get("status")}}


def message_view(m):
    return {"id": str(m["id"]), "target_id": str(m["target_id"]), "sender_id": str(m["sender_id"]),
            "message": m["message"], "message_type": m["message_type"], "date": m["date"], "created_at_fa": m["date"]}


def promotion_view(s, p):
    v = {k: p.get(k) for k in ("id", "target_type", "type", "amount", "coins", "budget", "remain_budget", "used")}
    post = s.get("posts", p["target_id"]) if p["target_type"] == "post" else None
    v.update(user_id=str(p["user_id"]), target_id=str(p["target_id"]), user=uid_view(s, p["user_id"]),
             post=post_view(s, post) if post else None)
    return v


def section(title, link, items_type, items, kind="hr"):
    return {"type": kind, "title": title, "link": link, "itemsType": items_type, "items": items}


# ---------------------------------------------------------------- start, user, follow

@route("GET", "app/start")
def start_app(req):
    if to_int(req.field("app_version"), 0) < req.store.settings["minimum_app_version"]:
        raise ApiError(426, "Please update the app", "minimum_app_version")
    settings = {k: req.store.settings.get(k) for k in SETTINGS_KEYS}
    settings["user"] = req.store.public_user(req.user) if req.user else None
    if req.user and req.field("firebase_token"):
        req.user["firebase_token"] = req.field("firebase_token")
    return ok(active_service=1, settings=settings)


def user_by_contact(s, contact):
    """The user with this username, e-mail or phone number (phones compared by digits: +98912... = 98912...)."""
    contact = (contact or "").strip()
    digits = re.sub(r"\D", "", contact)
    for u in s.all("users"):
        if contact and (contact in (u["username"], u.get("email")) or
                        re.fullmatch(r"\+?\d+", contact) and digits == re.sub(r"\D", "", u["phonenumber"] or "")):
            return u
    return None


@route("POST", "user/login")
def login(req):
    username, password = req.field("username"), req.field("password")
    if not username or not password:
        raise ApiError(422, "Enter your username and password")
    user = user_by_contact(req.store, username)
    if not user or user["password"] != password:
        raise ApiError(422, "Wrong username or password")
    if not user.get("verified"):
        req.store.send_code(user)
        return ok(api_token=None, validation_step=1, user=req.store.public_user(user))
    return ok(api_token=req.store.issue_token(user), validation_step=None, user=req.store.public_user(user))


@route("POST", "user/signup")
def sign_up(req):
    s = req.store
    for name in ("name", "username", "phonenumber", "password"):
        if not req.field(name):
            raise ApiError(422, "The %s field is required." % name)
    if user_by_contact(s, req.field("username")) or user_by_contact(s, req.field("phonenumber")):
        raise ApiError(422, "This username or phone number is already registered.")
    user = s.add("users", {"username": req.field("username"), "name": req.field("name"), "email": req.field("email"),
                           "phonenumber": req.field("phonenumber"), "password": req.field("password"),
                           "channel_name": req.field("channel_name"), "bio": None, "banner": None,
                           "image": req.file_url("image"), "coins": 0.0, "verified": False,
                           "invitation_token": secrets.token_hex(3).upper(), "is_wallet_connected": 0})
    inviter = [u for u in s.all("users") if req.field("invitation_token") and u["invitation_token"] == req.field("invitation_token")]
    if inviter:
        user["invited_by"] = inviter[0]["id"]
    s.send_code(user)
    return ok(user=s.public_user(user))


@route("GET", "user/verify/resend")
def resend_verification(req):
    req.store.send_code(need(user_by_contact(req.store, req.field("phonenumber")), "User"))
    return ok(message="The code was sent")


def check_code(s, user, code):
    if not user or not code or s.codes.get(user["id"]) != code:
        raise ApiError(422, "The code is wrong")
    del s.codes[user["id"]]


@route("POST", "user/phone/verify")
def verify_phone(req):
    s = req.store
    user = user_by_contact(s, req.field("phonenumber"))
    check_code(s, user, req.field("token"))
    user["verified"] = True
    return ok(api_token=s.issue_token(user))


@route("POST", "user/password")
def change_password(req):
    me = req.me()
    if me["password"] != req.field("old_password"):
        raise ApiError(422, "The current password is wrong")
    if not req.field("new_password") or req.field("new_password") != req.field("new_password_confirmation"):
        raise ApiError(422, "The new passwords do not match")
    me["password"] = req.field("new_password")
    return ok(message="Password changed")


@route("POST", "user/password/recovery")
def request_password_recovery(req):
    req.store.send_code(need(user_by_contact(req.store, req.field("email_or_phone")), "User"))
    return ok(message="The code was sent")


@route("POST", "user/password/recovery/validation")
def validate_password_recovery(req):
    s = req.store
    user = need(user_by_contact(s, req.field("email_or_phone")), "User")
    if not req.field("password"):
        raise ApiError(422, "Enter the new password")
    check_code(s, user, req.field("validation_code"))
    user["password"] = req.field("password")
    return ok(message="Password changed")


@route("GET", "user/info")
def get_user_info(req):
    return ok(user=req.store.public_user(req.me()), following=0, posts=None)


@route("POST", "user/info")
def update_user_info(req):
    me = req.me()
    if req.field("username") and any(u["username"] == req.field("username") and u is not me for u in req.store.all("users")):
        raise ApiError(422, "This username is taken")
    for name in ("username", "name", "bio", "channel_name"):
        if req.field(name) is not None:
            me[name] = req.field(name)
    for name, key in (("avatar", "image"), ("image", "image"), ("cover", "banner"), ("banner", "banner")):
        if req.file_url(name):
            me[key] = req.file_url(name)
    return ok(message="Profile saved", user=req.store.public_user(me))


@route("POST", "user/wallet")
def connect_wallet(req):
    """The address the app opens in the browser: the page where the user links the wallet."""
    code = secrets.token_hex(8)
    req.store.wallet_links[code] = req.me()["id"]
    return ok(address="http://%s/wallet/connect/%s" % (req.headers.get("Host"), code))


@route("GET", r"wallet/connect/(?P<code>\w+)")
def wallet_connect_page(req):
    """What the browser opens (the wallet app's side): links a wallet to the user, shown on the profile after."""
    me = need(req.store.users.get(req.store.wallet_links.pop(req.args["code"], None)), "Link")
    if not me.get("wallet_address"):
        me["wallet_address"] = "T" + hashlib.sha256(me["username"].encode()).hexdigest()[:33]
    me["is_wallet_connected"] = 1
    return ok(message="Wallet connected", address=me["wallet_address"])


@route("GET", r"user/profile/(?P<id>\d+)")
def get_user_profile(req):
    s, me = req.store, req.user
    u = need(s.users.get(int(req.args["id"])), "User")
    following = 1 if me and s.find("follows", follower_id=me["id"], user_id=u["id"]) else 0
    posts = [post_view(s, p) for p in reversed(s.find("posts", user_id=u["id"]))]
    return ok(user=s.public_user(u), following=following, posts=posts)


@route("GET", r"follow/(?P<id>\d+)")
def get_followers(req):
    s, uid = req.store, int(req.args["id"])
    if req.field("followers") == "1":
        ids = [f["follower_id"] for f in s.find("follows", user_id=uid)]
    else:
        ids = [f["user_id"] for f in s.find("follows", follower_id=uid)]
    return ok(users=[uid_view(s, i, True) for i in page(ids, req.field("loaded_count"))])


@route("POST", "follow")
def set_follow(req):
    s, me, other = req.store, req.me(), to_int(req.field("id"))
    need(s.users.get(other), "User")
    if req.field("remove_follower") == "1":
        for f in s.find("follows", follower_id=other, user_id=me["id"]):
            s.remove("follows", f)
        return ok(message="Follower removed")
    existing = s.find("follows", follower_id=me["id"], user_id=other)
    if req.field("status") == "1" and not existing and other != me["id"]:
        s.add("follows", {"follower_id": me["id"], "user_id": other})
        s.notify(other, "follow", "New follower", "%s followed you" % me["username"], action_user=me, target=("user", me["id"]))
        if req.field("for_promotion") == "1":
            earn_promotion(s, me, "follower", other)
    elif req.field("status") != "1":
        for f in existing:
            s.remove("follows", f)
    return ok(message="Done")


@route("POST", "block")
def block_user(req):
    s, me = req.store, req.me()
    target = need(s.users.get(to_int(req.field("id"))), "User")
    if req.field("blocker_type") == "clan":
        clan = need(s.get("clans", req.field("blocker_id")), "Clan")
        clan_member(clan, me, min_rank=CLAN_MANAGES)
        clan["members"] = [m for m in clan["members"] if m["user_id"] != target["id"]]
        clan.setdefault("blocked", []).append(target["id"])
    else:
        for f in s.find("follows", follower_id=target["id"], user_id=me["id"]) + s.find("follows", follower_id=me["id"], user_id=target["id"]):
            s.remove("follows", f)
        me.setdefault("blocked", []).append(target["id"])
    return ok(message="Blocked")


@route("POST", "report")
def report_content(req):
    req.store.add("reports", {"user_id": req.me()["id"], "type": req.field("type"), "target_id": to_int(req.field("id")),
                              "text": req.field("text")})
    return ok(message="Report sent")


# ---------------------------------------------------------------- tags, identity steps

@route("GET", "tag")
def get_tags(req):
    q = (req.field("tag") or "").lower()
    return ok(tags=[t["tag"] for t in req.store.all("tags") if q in t["tag"].lower()])


@route("GET", "tag/favorite")
def get_favorite_tags(req):
    return ok(tags=list(req.me().get("favorite_tags", [])))


@route("POST", "tag/favorite")
def add_favorite_tags(req):
    me, s = req.me(), req.store
    names = names_in(req.field("tags"))
    for name in names:
        if not [t for t in s.all("tags") if t["tag"] == name]:
            s.add("tags", {"tag": name})
    me["favorite_tags"] = names
    return ok(message="Saved")


AUTH_STEPS = ["rules", "id_card", "birth_certificate", "bank_account", "utility_bill"]


def verified(user):
    """Steps are approved by the backend's admins; the stand-in has none, so only seeded approvals count."""
    return all(user.get("auth_steps", {}).get(st, {}).get("status") == "approved" for st in AUTH_STEPS)


def set_step(me, step, status="pending", **data):
    me.setdefault("auth_steps", {})[step] = dict(status=status, date=now(), **data)
    return ok(message="Submitted for review")


@route("GET", "user/auth/step/rules")
def get_auth_step_rules(req):
    return ok(rules=req.store.config["auth_rules"])


@route("POST", "user/auth/rules")
def accept_auth_rules(req):
    return set_step(req.me(), "rules", "approved")


@route("GET", "user/auth/steps")
def get_auth_steps(req):
    steps = req.me().get("auth_steps", {})
    return ok(steps=[{"step": st, "step_text": st.replace("_", " "), "status": steps.get(st, {}).get("status", "not_submitted"),
                      "admin_comment": steps.get(st, {}).get("admin_comment"),
                      "admin_comment_date": steps.get(st, {}).get("date")} for st in AUTH_STEPS])


@route("POST", "user/auth/id_card")
def submit_id_card(req):
    if not req.field("name") or not req.field("national_code") or len(req.files) < 3:
        raise ApiError(422, "Enter your name, national code and the three images")
    return set_step(req.me(), "id_card", name=req.field("name"), national_code=req.field("national_code"),
                    images=[req.file_url(n) for n in req.files])


@route("POST", "user/auth/birth_certificate")
def submit_birth_certificate(req):
    if not req.files:
        raise ApiError(422, "Add the certificate images")
    return set_step(req.me(), "birth_certificate", images=[req.file_url(n) for n in req.files])


@route("POST", "user/auth/bank_account")
def submit_bank_account(req):
    if not req.field("bank_name") or not (req.field("iban_number") or req.field("card_number")):
        raise ApiError(422, "Enter the bank name and the IBAN or card number")
    return set_step(req.me(), "bank_account", **{k: req.field(k) for k in ("bank_name", "iban_number", "card_number", "account_number")})


@route("POST", "user/auth/utility_bill")
def submit_utility_bill(req):
    if len(req.files) < 2:
        raise ApiError(422, "Add both images")
    return set_step(req.me(), "utility_bill", images=[req.file_url(n) for n in req.files])


@route("POST", "user/verification")
def request_verification(req):
    """The older single-form verification (UserVerificationActivity): all fields at once, both images optional."""
    names = ("name", "national_code", "bank_name", "iban_number", "card_number")
    if not all(req.field(k) for k in names):
        raise ApiError(422, "Enter your name, national code, bank name, IBAN and card number")
    req.me()["verification"] = dict(status="pending", date=now(), image=req.file_url("image"),
                                    selfie=req.file_url("selfie"), **{k: req.field(k) for k in names})
    return ok(message="Submitted for review")


# ---------------------------------------------------------------- chat, notifications

def thread(s, me, target_type, target_id):
    if target_type == "clan":
        return s.find("messages", target_type="clan", target_id=target_id)
    return [m for m in s.find("messages", target_type="user")
            if {m["sender_id"], m["target_id"]} == {me["id"], target_id} and me["id"] not in m.get("deleted_by", [])]


@route("GET", "chat/conversation")
def get_conversations(req):
    s, me = req.store, req.me()
    others = []
    for m in reversed(s.find("messages", target_type="user")):
        if me["id"] in (m["sender_id"], m["target_id"]) and me["id"] not in m.get("deleted_by", []):
            other = m["target_id"] if m["sender_id"] == me["id"] else m["sender_id"]
            if ("user", other) not in others:
                others.append(("user", other))
    for c in s.all("clans"):
        if any(x["user_id"] == me["id"] for x in c["members"]):
            others.append(("clan", c["id"]))
    out = []
    for kind, tid in others:
        msgs = thread(s, me, kind, tid)
        last = msgs[-1] if msgs else {"message": None, "message_type": None, "date": None, "id": 0}
        if kind == "clan":
            c = s.get("clans", tid)
            target = {"id": c["id"], "username": c["name"], "name": c["name"], "image": c.get("icon")}
        else:
            target = uid_view(s, tid)
        unread = [m for m in msgs if m["sender_id"] != me["id"] and me["id"] not in m.get("seen_by", [])]
        out.append({"id": last["id"], "target": target, "message": last["message"], "message_type": last["message_type"],
                    "date": last["date"], "seen": "1" if not unread else "0", "unread_count": len(unread),
                    "created_at_fa": last["date"], "created_at": last["date"], "target_type": kind})
    out.sort(key=lambda c: c["date"] or "")  # oldest first: ChatsListActivity puts each row on top
    return ok(conversations=out)


def chat_target(req):
    s, me = req.store, req.me()
    kind, tid = req.field("target_type"), to_int(req.field("target_id"))
    if kind == "clan":
        clan_member(need(s.get("clans", tid), "Clan"), me)
    elif kind != "user" or tid not in s.users:
        raise ApiError(404, "Chat not found")
    return s, me, kind, tid


@route("GET", "chat/message")
def get_chat_messages(req):
    s, me, kind, tid = chat_target(req)
    msgs = list(reversed(thread(s, me, kind, tid)))
    users = {m["sender_id"] for m in msgs} | {me["id"]} | ({tid} if kind == "user" else set())
    return ok(messages=[message_view(m) for m in page(msgs, req.field("loaded_count"))],
              users=[uid_view(s, u) for u in sorted(users)])


@route("POST", "chat/message")
def send_chat_message(req):
    s, me, kind, tid = chat_target(req)
    text = req.file_url("message") if "message" in req.files else req.field("message")
    if not text:
        raise ApiError(422, "The message is empty")
    m = s.add("messages", {"sender_id": me["id"], "target_type": kind, "target_id": tid, "message": text,
                           "message_type": req.field("message_type") or "text", "date": now(), "seen_by": [me["id"]]})
    channel = "presence-clan-%d" % tid if kind == "clan" else "presence-user-%d" % tid
    s.hub.publish(channel, "newMessage", {"id": str(m["id"]), "senderId": str(me["id"]), "targetId": str(tid),
                                          "type": kind, "message": text, "messageType": m["message_type"],
                                          "sender": {"id": me["id"], "username": me["username"], "image": me.get("image")}})
    return ok(item=message_view(m))


@route("POST", "chat/finish")
def finish_chat(req):
    s, me = req.store, req.me()
    tid, last = to_int(req.field("target_id")), to_int(req.field("last_message_id"), 0)
    clan = s.get("clans", tid)
    msgs = thread(s, me, "user", tid) + (thread(s, me, "clan", tid) if clan and any(m["user_id"] == me["id"] for m in clan["members"]) else [])
    for m in msgs:
        if m["id"] <= last and me["id"] not in m["seen_by"]:
            m["seen_by"].append(me["id"])
    return ok()


@route("DELETE", "chat")
def delete_chats(req):
    s, me = req.store, req.me()
    for tid in ids_in(req.field("target_id")):
        for m in thread(s, me, "user", tid) if req.field("target_type") != "clan" else []:
            m.setdefault("deleted_by", []).append(me["id"])
    return ok(message="Deleted")


@route("POST", "chat/delete")
def delete_chat(req):
    s, me = req.store, req.me()
    for mid in ids_in(req.field("ids")):
        m = s.get("messages", mid)
        if m and m["sender_id"] == me["id"]:
            s.remove("messages", m)
    return ok(message="Deleted")


@route("POST", "chat/auth")
def chat_auth(req):
    s, me = req.store, req.me()
    socket_id, channel = req.field("socket_id") or "", req.field("channel_name") or ""
    own = re.match(r"presence-user-(\d+)$", channel)
    clan = re.match(r"presence-clan-(\d+)$", channel)
    if own and int(own.group(1)) != me["id"] or clan and not any(m["user_id"] == me["id"] for m in need(s.get("clans", clan.group(1)), "Clan")["members"]):
        raise ApiError(403, "Forbidden")
    answer = {}
    text = "%s:%s" % (socket_id, channel)
    if channel.startswith("presence-"):
        answer["channel_data"] = json.dumps({"user_id": str(me["id"]), "user_info": {"id": me["id"], "username": me["username"], "image": me.get("image")}})
        text += ":" + answer["channel_data"]
    answer["auth"] = "%s:%s" % (s.pusher["key"], s.hub.sign(text))
    return answer


@route("GET", "notification")
def get_notifications(req):
    s, me = req.store, req.me()
    mine = list(reversed(s.find("notifications", user_id=me["id"])))
    shown = page(mine, req.field("loaded_count"))
    answer = [notification_view(s, n) for n in shown]
    for n in shown:
        n["seen"] = 1
    return ok(notifications=answer)


def answer_notification(req, kind):
    s, me = req.store, req.me()
    n = s.get("notifications", req.field("notification_id") or req.field("id"))
    if not n or n["user_id"] != me["id"] or n.get("type") != kind:
        raise ApiError(404, "Invitation not found")
    if n["status"] not in ("pending", None):
        raise ApiError(422, "Already answered")
    n["status"] = "accepted" if req.field("operation") == "accept" else "rejected"
    return s, me, n, n["status"] == "accepted"


# ---------------------------------------------------------------- posts, comments, likes, explore, search

def sorted_posts(s, posts, sort, sort_type):
    keys = {"views": lambda p: p.get("views_count") or 0, "likes": lambda p: len(s.find("likes", type="post", target_id=p["id"])),
            "date": lambda p: p["created_at"]}
    keys.update(views_count=keys["views"], likes_count=keys["likes"], created_at=keys["date"],
                duration=lambda p: p.get("duration") or 0,
                donates_count=lambda p: sum(d["coins"] for d in s.find("donates", type="post", target_id=p["id"])))
    return sorted(posts, key=keys.get(sort, lambda p: p["id"]), reverse=(sort_type or "").lower() != "asc")


def posts_answer(req, posts):
    s, me = req.store, req.user
    posts = sorted_posts(s, posts, req.field("sort"), req.field("sort_type"))
    settings = dict({k: s.settings.get(k) for k in SETTINGS_KEYS}, user=s.public_user(me) if me else None)
    fav = set(me.get("favorite_tags", [])) if me else set()
    return ok(posts=[post_view(s, p) for p in page(posts, req.field("loaded_count"))],
              unseen_notifications_count=len([n for n in s.find("notifications", user_id=me["id"]) if not n["seen"]]) if me else 0,
              unread_chat_messages_count=len([m for m in s.all("messages") if me and m["target_type"] == "user" and m["target_id"] == me["id"] and me["id"] not in m["seen_by"]]),
              settings=settings, recommended_tags=[tag_view(t) for t in s.all("tags") if t["tag"] not in fav][:6],
              user_followings=[uid_view(s, f["user_id"]) for f in s.find("follows", follower_id=me["id"])] if me else [])


@route("GET", "post")
def get_posts(req):
    s = req.store
    posts = [p for p in s.all("posts") if p.get("is_uploaded", 1)]
    if req.field("just_followings") == "1" and req.user:
        follows = {f["user_id"] for f in s.find("follows", follower_id=req.user["id"])}
        posts = [p for p in posts if p["user_id"] in follows]
    if req.field("tag_id"):
        posts = [p for p in posts if to_int(req.field("tag_id")) in p.get("tags", [])]
    if req.field("user_id"):
        posts = [p for p in posts if p["user_id"] == to_int(req.field("user_id"))]
    if req.field("category_id"):
        posts = [p for p in posts if str(p.get("category_id")) == req.field("category_id")]
    return posts_answer(req, posts)


@route("GET", "post/home")
def get_home_posts(req):
    s, me = req.store, req.user
    posts = list(s.all("posts"))
    if me and me.get("favorite_tags"):
        fav = {t["id"] for t in s.all("tags") if t["tag"] in me["favorite_tags"]}
        posts.sort(key=lambda p: not fav & set(p.get("tags", [])))
    return posts_answer(req, posts)


@route("POST", "post")
def create_post(req):
    s, me = req.store, req.me()
    if not req.field("title"):
        raise ApiError(422, "Enter a title")
    tags = tag_ids(s, req.field("tags"))
    link = req.file_url("video") or req.field("youtube_link")
    if not link:
        raise ApiError(422, "Choose a video or enter its link")
    # The app plays an uploaded file in its own player (type "player" with direct_link) and shows any
    # other post's content as HTML in a web view (a YouTube link as its embed frame).
    uploaded = req.file_url("video") is not None
    youtube_id = re.search(r"(?:youtu\.be/|[?&]v=|/embed/)([\w-]+)", link)
    content = link if uploaded or not youtube_id else \
        '<iframe width="100%%" height="240" src="https://www.youtube.com/embed/%s" frameborder="0" allowfullscreen></iframe>' % youtube_id.group(1)
    post = s.add("posts", {"user_id": me["id"], "title": req.field("title"), "desc": req.field("desc"),
                           "type": "player" if uploaded else req.field("type") or "video", "content": content, "direct_link": link, "tags": tags,
                           "category_id": to_int(req.field("category_id")), "views_count": 0, "is_uploaded": 1,
                           "thumbnail": req.file_url("thumbnail"), "duration": to_int(req.field("duration"))})
    return ok(post=post_view(s, post))


def my_post(req):
    post = need(req.store.get("posts", req.args["id"]), "Post")
    if post["user_id"] != req.me()["id"]:
        raise ApiError(403, "This is not your post")
    return post


@route("POST", r"post/(?P<id>\d+)")
def update_post(req):
    post = my_post(req)
    for name in ("title", "desc"):
        if req.field(name) is not None:
            post[name] = req.field(name)
    return ok(message="Saved")


@route("DELETE", r"post/(?P<id>\d+)")
def delete_post(req):
    req.store.remove("posts", my_post(req))
    return ok(message="Deleted")


@route("GET", r"post/(?P<id>\d+)")
def get_post_details(req):
    s, me = req.store, req.user
    p = need(s.get("posts", req.args["id"]), "Post")
    ad = next((a for a in s.all("advertises") if me and me["id"] != p["user_id"] and me["id"] not in a.get("viewed_by", [])), None)
    answer = post_view(s, p, comments=True)
    answer["user"] = uid_view(s, p["user_id"], full=True)  # the post page shows its author's counts
    return ok(post=answer,
              liked=1 if me and s.find("likes", type="post", target_id=p["id"], user_id=me["id"]) else 0,
              followed=1 if me and s.find("follows", follower_id=me["id"], user_id=p["user_id"]) else 0,
              donated=1 if me and s.find("donates", type="post", target_id=p["id"], user_id=me["id"]) else 0,
              google_advertise=0, advertise={k: ad[k] for k in ("id", "type", "file", "display_duration", "url")} if ad else None)


@route("POST", "post/view")
def record_post_view(req):
    s = req.store
    p = need(s.get("posts", req.field("id")), "Post")
    p["views_count"] = (p.get("views_count") or 0) + 1
    earned = earn_promotion(s, req.user, "view", p["id"]) if req.field("for_promotion") == "1" and req.user else None
    return ok(message="You earned %s coins" % earned) if earned else ok()


@route("POST", "comment")
def add_comment(req):
    s, me = req.store, req.me()
    kind, tid = req.field("target_type") or "post", to_int(req.field("target_id"))
    target = need(s.get("posts" if kind == "post" else "lives" if kind == "live" else "comments", tid), "Target")
    if not req.field("comment"):
        raise ApiError(422, "The comment is empty")
    c = {"user_id": me["id"], "comment": req.field("comment"), "target_type": kind, "target_id": tid}
    if kind == "comment":
        c.update(parent_id=tid, target_type=target["target_type"], target_id=target["target_id"])
    c = s.add("comments", c)
    if c["target_type"] == "post":
        owner = s.get("posts", c["target_id"])["user_id"]
        if owner != me["id"]:
            s.notify(owner, "comment", "New comment", "%s: %s" % (me["username"], c["comment"]), action_user=me, target=("post", c["target_id"]))
        if req.field("for_promotion") == "1":
            earn_promotion(s, me, "comment", c["target_id"])
    else:
        s.hub.publish("presence-live-%d" % c["target_id"], "newComment", {"comment": comment_view(s, c)})
    return ok(comment=comment_view(s, c))


@route("GET", r"post/comment/(?P<id>\d+)")
def get_post_comments(req):
    return ok(comments=page(post_comments(req.store, int(req.args["id"])), req.field("loaded_count")))


@route("DELETE", r"comment/(?P<id>\d+)")
def delete_comment(req):
    s, me = req.store, req.me()
    c = need(s.get("comments", req.args["id"]), "Comment")
    post = s.get("posts", c["target_id"]) if c["target_type"] == "post" else None
    if me["id"] not in (c["user_id"], post and post["user_id"]):
        raise ApiError(403, "You cannot delete this comment")
    for r in s.find("comments", parent_id=c["id"]) + [c]:
        s.remove("comments", r)
    return ok(message="Deleted")


@route("POST", "like")
def set_like(req):
    s, me = req.store, req.me()
    kind, tid = req.field("type") or "post", to_int(req.field("id"))
    target = need(s.get("lives" if kind == "live" else "posts", tid), "Target")
    mine = s.find("likes", type=kind, target_id=tid, user_id=me["id"])
    if req.field("status") == "1" and not mine:
        s.add("likes", {"type": kind, "target_id": tid, "user_id": me["id"]})
        if kind == "post" and target["user_id"] != me["id"]:
            s.notify(target["user_id"], "like", "New like", "%s liked your post" % me["username"], action_user=me, target=("post", tid))
    elif req.field("status") != "1":
        for like in mine:
            s.remove("likes", like)
    if kind == "live":
        s.hub.publish("presence-live-%d" % tid, "newLike", {"totalLikesCount": str(len(s.find("likes", type="live", target_id=tid)))})
    return ok()


@route("GET", r"like/(?P<id>\d+)")
def get_like_details(req):
    s = req.store
    return ok(users=[uid_view(s, like["user_id"], True) for like in s.find("likes", type="post", target_id=int(req.args["id"]))])


@route("POST", "donate")
def send_donation(req):
    s, me = req.store, req.me()
    kind, coins = req.field("type") or "post", to_int(req.field("coins"), 0)
    tid = to_int(req.field("post_id"))
    target = need(s.get("lives" if kind == "live" else "posts", tid), "Target")
    if coins <= 0:
        raise ApiError(422, "Choose an amount")
    s.move_coins(me, -coins, "donation")
    s.move_coins(s.users[target["user_id"]], coins, "donation received", me["username"])
    s.add("donates", {"type": kind, "target_id": tid, "user_id": me["id"], "coins": coins})
    if kind == "live":
        s.hub.publish("presence-live-%d" % tid, "newDonate", {"totalDonatesCount": str(sum(d["coins"] for d in s.find("donates", type="live", target_id=tid))),
                                                              "user": uid_view(s, me["id"])})
    return ok(message="Thank you")


@route("GET", "post/explore")
def get_explore(req):
    s, me = req.store, req.user
    lives = [live_view(s, x) for x in s.all("lives") if x["status"] == "active"]
    sections = [{"type": "rb", "itemsType": "image", "items": s.config["banners"]},
                {"type": "ig", "margin": 8, "items": [[{"bgColor": "#3F51B5", "image": "", "label": "Competitions", "url": "boster://app/competitions"},
                                                       {"bgColor": "#00796B", "image": "", "label": "Clans", "url": "boster://app/clans"}]]},
                section("New videos", "boster://app/videosList", "post", [post_view(s, p) for p in reversed(s.all("posts"))][:PAGE]),
                section("Lives", "boster://app/lives", "live", lives),
                {"type": "cg", "items": [[{"bgImage": c.get("background_image"), "image": c.get("icon"), "label": c["name"],
                                            "url": "boster://app/products?category_id=%d" % c["id"]} for c in s.find("categories", type="shop")]]},
                section("Shops", "", "shop", [shop_view(s, x) for x in s.all("shops") if x["status"] == "active"]),
                section("Products", "boster://app/products", "product", [product_view(s, p) for p in s.all("products") if p["status"] == "active"])]
    return ok(data=json.dumps(sections),
              unseen_notifications_count=len([n for n in s.find("notifications", user_id=me["id"]) if not n["seen"]]) if me else 0,
              unread_chat_messages_count=len([m for m in s.all("messages") if me and m["target_type"] == "user" and m["target_id"] == me["id"] and me["id"] not in m["seen_by"]]))


@route("GET", "search")
def search(req):
    s, q, kind = req.store, (req.field("query") or "").lower(), req.field("type") or "post"
    hit = lambda *texts: any(q in (t or "").lower() for t in texts)
    answer = dict(users=[], posts=[], tags=[], shops=[], nfts=[], clans=[])
    if kind == "user":
        answer["users"] = [s.public_user(u) for u in s.all("users") if hit(u["username"], u["name"])]
    elif kind == "tag":
        answer["tags"] = [tag_view(t) for t in s.all("tags") if hit(t["tag"])]
    elif kind == "nft":
        answer["nfts"] = [product_view(s, p) for p in s.all("products") if p.get("is_nft") and hit(p["name"])]
    elif kind == "shop":
        answer["shops"] = [shop_view(s, x) for x in s.all("shops") if hit(x["name"], x.get("desc"))]
    elif kind == "clan":
        answer["clans"] = [clan_view(s, c) for c in s.all("clans") if hit(c["name"])]
    else:
        answer["posts"] = [post_view(s, p) for p in s.all("posts") if hit(p["title"], p.get("desc"))]
    return ok(**answer)


@route("GET", "category")
def get_categories(req):
    s, kind = req.store, req.field("type")
    cats = [c for c in s.all("categories") if not kind or c.get("type") == kind]
    if req.field("shop_id"):
        shop = need(s.get("shops", req.field("shop_id")), "Shop")
        cats = [c for c in cats if c["id"] in shop.get("category_ids", [])]
    return ok(categories=[category_view(s, c["id"]) for c in cats])


# ---------------------------------------------------------------- promotions, coins, payment, advertise, withdrawal

def earn_promotion(s, user, kind, target_id):
    for p in s.find("promotions", type=kind, target_id=target_id):
        if user["id"] not in p["done_by"] and p["user_id"] != user["id"] and float(p["remain_budget"]) >= float(p["coins"]):
            p["done_by"].append(user["id"])
            p["used"] += 1
            p["remain_budget"] = str(float(p["remain_budget"]) - float(p["coins"]))
            s.move_coins(user, float(p["coins"]), "promotion", kind)
            return float(p["coins"])


@route("GET", "promotion")
def get_promotions(req):
    s, me = req.store, req.me()
    kind = req.field("type")
    items = [p for p in s.all("promotions") if (not kind or p["type"] == kind) and p["user_id"] != me["id"]
             and me["id"] not in p["done_by"] and float(p["remain_budget"]) >= float(p["coins"])]
    return ok(promotions=[promotion_view(s, p) for p in page(items, req.field("loaded_count"))])


@route("POST", "promotion")
def create_promotion(req):
    s, me = req.store, req.me()
    kind, amount = req.field("type"), to_int(req.field("amount"), 0)
    coins, budget = float(req.field("coins") or 0), float(req.field("budget") or 0)
    if kind not in ("follower", "view", "comment") or amount <= 0 or coins <= 0:
        raise ApiError(422, "Fill in every field")
    s.move_coins(me, -budget, "promotion", kind)
    s.add("promotions", {"user_id": me["id"], "type": kind, "target_type": "user" if kind == "follower" else "post",
                         "target_id": to_int(req.field("target_id")), "amount": str(amount), "coins": str(coins),
                         "budget": str(budget), "remain_budget": str(budget), "used": 0, "done_by": []})
    return ok(message="Promotion started")


@route("GET", "transaction")
def get_transactions(req):
    s, me = req.store, req.me()
    items = [{k: t[k] for k in ("id", "coins", "target_type_text", "desc", "date")} for t in reversed(s.find("transactions", user_id=me["id"]))]
    return ok(transactions=items, coins=me["coins"], user_is_verified=1 if verified(me) else 0)


@route("GET", "payment/main")
def get_payment_main(req):
    p = req.store.config["payment"]
    return ok(packages=p["packages"], google_ad={"status": 0, "coins": None}, in_app_purchase=0, special_package=p["special_package"])


@route("POST", "payment/start")
def start_payment(req):
    s, me = req.store, req.me()
    coins = to_int(req.field("coins"), 0)
    if coins <= 0:
        raise ApiError(422, "Choose a package")
    pay = s.add("payments", {"user_id": me["id"], "coins": coins, "paid": False})
    return ok(payment_id=pay["id"], payment_address="http://%s/pay/%d" % (req.headers.get("Host"), pay["id"]))


@route("POST", "payment/check")
def check_store_payment(req):
    req.me()
    raise ApiError(402, "The payment was not confirmed")


@route("POST", "payment/check/app")
def check_app_payment(req):
    pay = need(req.store.get("payments", req.field("payment_id")), "Payment")
    if pay["user_id"] != req.me()["id"] or not pay["paid"]:
        raise ApiError(402, "The payment was not confirmed")
    return ok(payment_id=pay["id"], payment_address=None)


@route("GET", r"pay/(?P<id>\d+)")
def payment_page(req):
    raise ApiError(402, "This stand-in takes no payments")


@route("POST", "advertise/finish")
def finish_advertise(req):
    s, me = req.store, req.me()
    ad = need(s.get("advertises", req.field("advertise_id")), "Advertise")
    if me["id"] not in ad.setdefault("viewed_by", []):
        ad["viewed_by"].append(me["id"])
        s.move_coins(me, s.config["advertise"]["advertise_coins"], "advertise viewed")
    return ok()


@route("GET", "advertise/main")
def get_advertise_main(req):
    req.me()
    return ok(data=req.store.config["advertise"])


@route("POST", "advertise/request")
def submit_advertise(req):
    s, me = req.store, req.me()
    count = to_int(req.field("display_count"), 0)
    cost = count * s.config["advertise"]["advertise_coins"]
    if count <= 0 or cost < s.config["advertise"]["min_coins"] or "file" not in req.files and not req.files:
        raise ApiError(422, "Choose a file and at least %s coins of displays" % s.config["advertise"]["min_coins"])
    s.move_coins(me, -cost, "advertise request")
    s.add("advertise_requests", {"user_id": me["id"], "display_count": count, "desc": req.field("desc"),
                                 "url": req.field("url"), "file": req.file_url(next(iter(req.files))), "status": "pending"})
    return ok(message="Your request is under review")


@route("GET", "withdrawal/main")
def get_withdrawal_main(req):
    me, w = req.me(), req.store.config["withdrawal"]
    bank = me.get("auth_steps", {}).get("bank_account", {})
    blocked = sum(x["coins"] for x in req.store.find("withdrawals", user_id=me["id"], status="pending"))
    return ok(data=dict(w, coins=me["coins"], blocked_coins=blocked, card_number=bank.get("card_number"),
                        iban_numer=bank.get("iban_number")))


@route("POST", "withdrawal")
def submit_withdrawal_request(req):
    s, me, w = req.store, req.me(), req.store.config["withdrawal"]
    coins = to_int(req.field("coins"), 0)
    if coins < w["minimum_withdrawal"]:
        raise ApiError(422, "The minimum is %s coins" % w["minimum_withdrawal"])
    if not verified(me):
        raise ApiError(403, "Complete the identity verification first", "error_authentication_step")
    s.move_coins(me, -coins, "withdrawal", req.field("desc"))
    s.add("withdrawals", {"user_id": me["id"], "coins": coins, "desc": req.field("desc"), "status": "pending"})
    return ok(message="Request sent", post=None)


# ---------------------------------------------------------------- games, competitions

@route("GET", "game")
def get_games(req):
    s = req.store
    games = [game_view(s, g) for g in s.all("games")]
    if req.field("with_consoles") != "1":
        for g in games:
            g["consoles"] = None
    return ok(games=games)


@route("GET", r"game/(?P<id>\d+)")
def get_game_details(req):
    return ok(game=game_view(req.store, need(req.store.get("games", req.args["id"]), "Game")))


@route("GET", "game/main")
def get_game_main(req):
    s = req.store
    games = [[{"label": g["name"], "url": "boster://app/competitions?id=%d" % g["id"]} for g in s.all("games")]]
    promos = [[{"bgColor": "#1E88E5", "image": None, "label": "Clans", "url": "boster://app/clans"},
               {"bgColor": "#43A047", "image": None, "label": "News", "url": "boster://app/news-list"}]]
    sections = [{"type": "tg", "items": games}, {"type": "ig", "margin": 8, "items": promos},
                section("Shops", "", "shop", [shop_view(s, x) for x in s.all("shops") if x["status"] == "active"]),
                section("Lives", "boster://app/lives", "live", [live_view(s, x) for x in s.all("lives") if x["status"] == "active"])]
    return ok(data=json.dumps(sections))


def comp_users(s, cid):
    return s.find("competition_users", competition_id=cid)


def my_competition(req, field="competition_id"):
    c = need(req.store.get("competitions", req.field(field) if field else req.args["id"]), "Competition")
    if c["user_id"] != req.me()["id"]:
        raise ApiError(403, "Only the organiser can do this")
    return c


@route("GET", "competition")
def get_competitions(req):
    s, me = req.store, req.user
    items = [c for c in s.all("competitions") if c["type"] not in ("matchmaking", "challenge") and (c.get("is_public", 1) or me and c["user_id"] == me["id"])]
    for name in ("game_id", "console_id"):
        if req.field(name):
            items = [c for c in items if str(c.get(name)) == req.field(name)]
    if req.field("just_my_competitions") == "1" and me:
        items = [c for c in items if s.find("competition_users", competition_id=c["id"], user_id=me["id"])]
    if req.field("just_owner_competitions") == "1" and me:
        items = [c for c in items if c["user_id"] == me["id"]]
    if req.field("cost_from"):
        items = [c for c in items if float(c["cost"]) >= float(req.field("cost_from"))]
    if req.field("cost_to"):
        items = [c for c in items if float(c["cost"]) <= float(req.field("cost_to"))]
    game = s.get("games", req.field("game_id")) if req.field("game_id") else None
    consoles = [console_view(s, c) for c in game["console_ids"]] if game else s.all("consoles")
    return ok(competitions=[competition_view(s, c, users=False) for c in page(list(reversed(items)), req.field("loaded_count"))],
              consoles=consoles)


COMPETITION_FIELDS = ("name", "type", "start_date", "end_date", "cost", "rules")


def competition_form(req, c):
    for name in COMPETITION_FIELDS:
        if req.field(name) is not None:
            c[name] = req.field(name)
    for name in ("game_id", "console_id", "capacity", "award1", "award2", "award3", "award4", "is_public"):
        if req.field(name) is not None:
            c[name] = to_int(req.field(name), 0)
    if req.field("desc") is not None:
        c["description"] = req.field("desc")
    extra = {k: req.field(k) for k in ("matches_count", "match_teams_count", "teams_max_members_count") if req.field(k)}
    if extra:
        c["extra_data"] = dict(c.get("extra_data") or {}, **extra)
    if req.file_url("image"):
        c["image"] = c["banner"] = req.file_url("image")
    if not c.get("name") or not req.store.get("games", c.get("game_id")) or not c.get("capacity"):
        raise ApiError(422, "Enter a name, a game and the capacity")
    c["max_spots"] = to_int((c.get("extra_data") or {}).get("teams_max_members_count"), 1)


@route("POST", "competition")
def add_competition(req):
    me = req.me()
    c = {"user_id": me["id"], "status": "pending", "cost": "0", "is_public": 1, "image": None, "banner": None,
         "started_at": None, "one_round": None, "extra_data": None}
    competition_form(req, c)
    return ok(competition_id=req.store.add("competitions", c)["id"])


@route("POST", r"competition/(?P<id>\d+)")
def update_competition(req):
    c = my_competition(req, None)
    if c["status"] != "pending":
        raise ApiError(422, "A started competition cannot be changed")
    competition_form(req, c)
    return ok(message="Saved")


@route("DELETE", r"competition/(?P<id>\d+)")
def delete_competition(req):
    s, c = req.store, my_competition(req, None)
    if c["status"] == "started":
        raise ApiError(422, "A started competition cannot be deleted")
    for cu in comp_users(s, c["id"]):
        if float(c["cost"]):
            s.move_coins(s.users[cu["user_id"]], float(c["cost"]) * cu.get("spots", 1), "competition refund", c["name"])
        s.remove("competition_users", cu)
    s.remove("competitions", c)
    return ok(message="Deleted")


def join_competition(s, c, user, game_username, spots=1, team_id=None):
    if c["status"] not in ("pending",) and not (c["status"] == "started" and c["type"] == "ladder"):
        raise ApiError(422, "Registration is closed")
    if s.find("competition_users", competition_id=c["id"], user_id=user["id"]):
        raise ApiError(422, "You are already registered")
    if sum(x.get("spots", 1) for x in comp_users(s, c["id"])) + spots > c["capacity"]:
        raise ApiError(422, "The competition is full")
    if float(c["cost"]):
        s.move_coins(user, -float(c["cost"]) * spots, "competition registration", c["name"])
    return s.add("competition_users", {"competition_id": c["id"], "user_id": user["id"], "game_username": game_username,
                                       "spots": spots, "team_id": team_id, "group": None, "mat": 0, "won": 0, "lost": 0,
                                       "tied": 0, "nr": 0, "points": 0, "last_point_change": 0, "goals_scored": 0,
                                       "goals_received": 0, "updated_at": now()})


@route("POST", "competition/signup")
def signup_competition(req):
    s, me = req.store, req.me()
    c = need(s.get("competitions", req.field("competition_id")), "Competition")
    if not req.field("game_username"):
        raise ApiError(422, "Enter your username in the game")
    spots = max(1, to_int(req.field("spots"), 1))
    if req.field("team_name") is None:
        join_competition(s, c, me, req.field("game_username"), spots)
        return ok(message="Registered")
    team = s.add("teams", {"leader_user_id": me["id"], "competition_id": c["id"], "name": req.field("team_name"),
                           "icon": req.file_url("team_icon") or req.file_url("image"), "members": [{"user_id": me["id"], "game_username": req.field("game_username")}]})
    try:
        join_competition(s, c, me, req.field("game_username"), spots, team["id"])
    except ApiError:
        s.remove("teams", team)
        raise
    return ok(team_id=team["id"])


@route("GET", r"competition/(?P<id>\d+)/main")
def get_competition_main(req):
    s, me = req.store, req.user
    c = need(s.get("competitions", req.args["id"]), "Competition")
    filled = sum(x.get("spots", 1) for x in comp_users(s, c["id"]))
    mine = s.find("competition_users", competition_id=c["id"], user_id=me["id"]) if me else []
    team = next((t for t in s.find("teams", competition_id=c["id"]) if me and any(m["user_id"] == me["id"] for m in t["members"])), None)
    return ok(competition=competition_view(s, c), filled_capacity_count=filled,
              filled_capacity_percent=int(100 * filled / c["capacity"]) if c["capacity"] else 0,
              user_signed_up=bool(mine) or team is not None, user_bought_spots=mine[0].get("spots", 1) if mine else 0,
              current_user_team=team_view(s, team) if team else None)


@route("GET", r"competition/(?P<id>\d+)/players")
def get_competition_players(req):
    s = req.store
    c = need(s.get("competitions", req.args["id"]), "Competition")
    users = []
    for cu in comp_users(s, c["id"]):
        u = uid_view(s, cu["user_id"])
        u["pivot"] = {"id": cu["id"], "rank": None, "game_username": cu["game_username"]}
        users.append(u)
    # an individual competition has no teams list (the app shows teams whenever the list is there)
    return ok(teams=[team_view(s, t) for t in s.find("teams", competition_id=c["id"])] or None, users=users)


def standings(s, cid):
    return sorted(comp_users(s, cid), key=lambda x: (-x["points"], -(x["goals_scored"] - x["goals_received"]), x["id"]))


@route("GET", r"competition/(?P<id>\d+)/groupSection")
def get_competition_groups(req):
    s, cid = req.store, int(req.args["id"])
    groups = {}
    for cu in standings(s, cid):
        groups.setdefault(cu["group"] or 0, []).append(cuser_view(s, cu))
    return ok(groups=[groups[g] for g in sorted(groups)])


@route("GET", r"competition/(?P<id>\d+)/leagueSection")
def get_competition_league(req):
    s = req.store
    return ok(competition_users=[cuser_view(s, cu) for cu in standings(s, int(req.args["id"]))])


@route("GET", r"competition/(?P<id>\d+)/ladderSection")
def get_competition_ladder(req):
    s = req.store
    return ok(competition_users=[cuser_view(s, cu) for cu in standings(s, int(req.args["id"]))])


@route("GET", r"competition/(?P<id>\d+)/bracketSection")
def get_competition_bracket(req):
    s, cid = req.store, int(req.args["id"])
    rounds = {}
    for m in s.find("matches", competition_id=cid):
        if m.get("kind", "match") == "match" and m.get("bracket"):
            rounds.setdefault(m["round"], []).append(match_view(s, m, competition=False))
    return ok(n=len(rounds), matches=[rounds[r] for r in sorted(rounds)],
              all_comp_users={str(cu["user_id"]): s.users[cu["user_id"]]["username"] for cu in comp_users(s, cid)})


@route("GET", r"competition/(?P<id>\d+)/team20Section")
def get_competition_team20(req):
    s = req.store
    c = need(s.get("competitions", req.args["id"]), "Competition")
    return ok(matches=[match_view(s, m, competition=False) for m in s.find("matches", competition_id=c["id"], kind="group_match")],
              competition=competition_view(s, c))


@route("GET", r"competition/(?P<id>\d+)/allMatches")
def get_competition_matches(req):
    s = req.store
    items = s.find("matches", competition_id=int(req.args["id"]))
    if req.field("match_id"):
        items = [m for m in items if str(m["id"]) == req.field("match_id")]
    if req.field("match_status"):
        items = [m for m in items if m["status"] == req.field("match_status")]
    if req.field("username"):
        ids = {u["id"] for u in s.all("users") if req.field("username").lower() in u["username"].lower()}
        items = [m for m in items if {m.get("user1_id"), m.get("user2_id")} & ids]
    if req.field("sort_type") == "desc":
        items = list(reversed(items))
    return ok(matches=[match_view(s, m, competition=False) for m in items])


@route("GET", r"competition/(?P<id>\d+)/protests")
def get_competition_protests(req):
    s, cid = req.store, int(req.args["id"])
    items = [p for p in s.all("protests") if p["match_type"] != "order" and s.get("matches", p["match_id"])["competition_id"] == cid]
    if req.field("sort_type") == "desc":
        items = list(reversed(items))
    return ok(protests=[protest_view(s, p) for p in items])


def awards(c):
    return {"award%d" % i: c["award%d" % i] for i in range(1, 5) if c.get("award%d" % i)}


@route("GET", r"competition/(?P<id>\d+)/awards")
def get_competition_awards(req):
    return ok(awards=awards(need(req.store.get("competitions", req.args["id"]), "Competition")))


@route("GET", r"competition/(?P<id>\d+)/winners")
def get_competition_winners(req):
    s = req.store
    c = need(s.get("competitions", req.args["id"]), "Competition")
    if c["status"] != "finished":
        return ok(awards=awards(c), teams=[], users=[])
    top = standings(s, c["id"])[:len(awards(c))]
    return ok(awards=awards(c), teams=[team_view(s, s.get("teams", cu["team_id"]), i + 1) for i, cu in enumerate(top) if cu.get("team_id")],
              users=[uid_view(s, cu["user_id"]) for cu in top])


def new_match(s, c, u1, u2, **kw):
    return s.add("matches", dict({"competition_id": c["id"], "kind": "match", "status": "started" if u1 and u2 else "pending",
                                  "user1_id": u1, "user2_id": u2, "score1": None, "score2": None, "winner_user_id": None,
                                  "winner_team_id": None, "round": 1, "group": None, "winner_point": 3, "loser_point": 0,
                                  "result_submitter_id": None, "next_match_id": None, "start_date": now(), "end_date": None,
                                  "team_ids": []}, **kw))


@route("POST", "competition/start")
def start_competition(req):
    s, c = req.store, my_competition(req)
    if c["status"] != "pending":
        raise ApiError(422, "The competition has already started")
    users = [cu["user_id"] for cu in comp_users(s, c["id"])]
    if len(users) < 2:
        raise ApiError(422, "At least two players are needed")
    if req.field("shuffle") == "1":
        random.shuffle(users)
    if c["type"] == "group":
        for i, uid in enumerate(users):
            s.find("competition_users", competition_id=c["id"], user_id=uid)[0]["group"] = i // 4 + 1
    if c["type"] in ("league", "group"):
        for i, a in enumerate(users):
            for b in users[i + 1:]:
                if c["type"] == "league" or users.index(a) // 4 == users.index(b) // 4:
                    new_match(s, c, a, b, group=users.index(a) // 4 + 1 if c["type"] == "group" else None)
    elif c["type"] == "playoff":
        size = 1
        while size < len(users):
            size *= 2
        slots = users + [None] * (size - len(users))
        rnd, prev = 1, [new_match(s, c, slots[i], slots[i + 1], bracket=True) for i in range(0, size, 2)]
        while len(prev) > 1:
            rnd += 1
            nxt = [new_match(s, c, None, None, round=rnd, bracket=True) for _ in range(len(prev) // 2)]
            for i, m in enumerate(prev):
                m["next_match_id"] = nxt[i // 2]["id"]
            prev = nxt
        for m in s.find("matches", competition_id=c["id"], round=1):
            if not m["user2_id"]:
                finish_match(s, m, 1, 0)
    elif c["type"] == "team20":
        teams = s.find("teams", competition_id=c["id"])
        parts = [{"team_id": t["id"]} for t in teams] or [{"user_id": u} for u in users]
        first = 1 + max([p["id"] for g in s.find("matches", kind="group_match") for p in g["participants"]] + [0])
        for i, p in enumerate(parts):
            p.update(id=first + i, rank=None)
        s.add("matches", {"competition_id": c["id"], "kind": "group_match", "status": "pending", "participants": parts,
                          "round": 1, "start_date": now(), "end_date": None})
    c["status"], c["started_at"] = "started", now()
    for uid in users:
        s.notify(uid, "competition", c["name"], "The competition has started", target=("competition", c["id"]))
    return ok(message="Started")


@route("POST", "competition/end")
def end_competition(req):
    s, c = req.store, my_competition(req)
    if c["status"] != "started":
        raise ApiError(422, "The competition is not running")
    c["status"], c["end_date"] = "finished", now()
    for i, cu in enumerate(standings(s, c["id"])[:4]):
        if c.get("award%d" % (i + 1)):
            s.move_coins(s.users[cu["user_id"]], c["award%d" % (i + 1)], "competition award", c["name"])
    return ok(message="Finished")


@route("POST", "competition/message/all")
def message_all_competition(req):
    s, c = req.store, my_competition(req)
    if not req.field("message"):
        raise ApiError(422, "The message is empty")
    for cu in comp_users(s, c["id"]):
        s.notify(cu["user_id"], "competition_message", c["name"], req.field("message"), target=("competition", c["id"]))
    return ok(message="Sent")


# ---------------------------------------------------------------- matches, group matches, matchmaking, challenges, teams

def cu_of(s, m, uid):
    found = s.find("competition_users", competition_id=m["competition_id"], user_id=uid)
    return found[0] if found else None


def finish_match(s, m, score1, score2):
    c = s.get("competitions", m["competition_id"])
    m.update(score1=score1, score2=score2, status="finished", end_date=now())
    winner = m["user1_id"] if score1 > score2 else m["user2_id"] if score2 > score1 else None
    m["winner_user_id"] = winner
    for uid, mine, theirs in ((m["user1_id"], score1, score2), (m["user2_id"], score2, score1)):
        cu = cu_of(s, m, uid) if uid else None
        if cu:
            gained = 3 if mine > theirs else 1 if mine == theirs else 0
            cu.update(mat=cu["mat"] + 1, goals_scored=cu["goals_scored"] + mine, goals_received=cu["goals_received"] + theirs,
                      points=cu["points"] + gained, last_point_change=gained, updated_at=now(),
                      won=cu["won"] + (mine > theirs), lost=cu["lost"] + (mine < theirs), tied=cu["tied"] + (mine == theirs))
    nxt = s.get("matches", m.get("next_match_id")) if m.get("next_match_id") else None
    if nxt and winner:
        nxt["user1_id" if not nxt["user1_id"] else "user2_id"] = winner
        if nxt["user1_id"] and nxt["user2_id"]:
            nxt["status"] = "started"
    if c["type"] in ("matchmaking", "challenge"):
        # a matchmaking winner gets the cost times the matchmaking coefficient (as the app shows), a challenge both stakes
        prize = float(c["cost"]) * (float(s.settings["matchmaking_coefficient"]) if c["type"] == "matchmaking" else 2)
        if winner:
            s.move_coins(s.users[winner], prize, c["type"] + " won", c["name"])
        else:
            for uid in (m["user1_id"], m["user2_id"]):
                s.move_coins(s.users[uid], float(c["cost"]), c["type"] + " tied", c["name"])
        c["status"] = "finished"


def player_match(req, field="match_id"):
    s, me = req.store, req.me()
    m = need(s.get("matches", req.field(field)), "Match")
    c = s.get("competitions", m["competition_id"])
    if me["id"] not in (m.get("user1_id"), m.get("user2_id")) and me["id"] != c["user_id"] and not \
            any(me["id"] in [x["user_id"] for x in s.get("teams", t)["members"]] for t in m.get("team_ids", [])):
        raise ApiError(403, "You do not play in this match")
    return s, me, m, c


def scores(req):
    a, b = to_int(req.field("score1")), to_int(req.field("score2"))
    if a is None or b is None or a < 0 or b < 0:
        raise ApiError(422, "Enter both scores")
    return a, b


@route("GET", "match")
def get_matches(req):
    s, me = req.store, req.user
    items = [m for m in s.all("matches") if m.get("kind", "match") == "match"]
    if req.field("status"):
        items = [m for m in items if m["status"] == req.field("status")]
    if req.field("just_my_matches") == "1" and me:
        items = [m for m in items if me["id"] in (m.get("user1_id"), m.get("user2_id"))]
    return ok(matches=[match_view(s, m) for m in page(list(reversed(items)), req.field("loaded_count"))])


@route("GET", r"match/(?P<id>\d+)")
def get_match_details(req):
    s = req.store
    m = need(s.get("matches", req.args["id"]), "Match")
    return ok(match=match_view(s, m), protest_submission_cost=str(s.settings["protest_submission_cost"]))


@route("GET", r"group/match/(?P<id>\d+)")
def get_group_match_details(req):
    return get_match_details(req)


@route("POST", "match/result/submit")
def submit_match_result(req):
    s, me, m, c = player_match(req)
    if m["status"] != "started":
        raise ApiError(422, "This match is not running")
    m["score1"], m["score2"] = scores(req)
    m["result_submitter_id"], m["result_file"], m["status"] = me["id"], req.file_url("file"), "temp"
    other = m["user2_id"] if me["id"] == m["user1_id"] else m["user1_id"]
    s.notify(other, "match_result", c["name"], "%s submitted the result %s-%s" % (me["username"], m["score1"], m["score2"]),
             action_user=me, target=("match", m["id"]))
    return ok(message="Result sent; waiting for your opponent")


@route("POST", "match/result/approve")
def approve_match_result(req):
    s, me, m, c = player_match(req)
    if not m.get("result_submitter_id") or m["result_submitter_id"] == me["id"] or m["status"] != "temp":
        raise ApiError(422, "There is no result to approve")
    finish_match(s, m, m["score1"], m["score2"])
    return ok(message="Result approved")


@route("POST", "match/owner/result/submit")
def submit_owner_match_result(req):
    s, me, m, c = player_match(req)
    if c["user_id"] != me["id"]:
        raise ApiError(403, "Only the organiser can do this")
    if m["status"] == "finished":
        raise ApiError(422, "The match has finished")
    finish_match(s, m, *scores(req))
    for p in s.find("protests", match_id=m["id"], match_type="match", status="pending"):
        p["status"] = "closed"
    return ok(message="Result saved")


def add_protest(req, m, kind, cost=True):
    s, me = req.store, req.me()
    if not req.field("desc"):
        raise ApiError(422, "Describe the protest")
    if cost:
        s.move_coins(me, -float(s.settings["protest_submission_cost"]), "protest")
    p = s.add("protests", {"match_id": m["id"], "match_type": kind, "user_id": me["id"], "desc": req.field("desc"),
                           "score1": req.field("score1"), "score2": req.field("score2"), "receiver": req.field("receiver"),
                           "status": "pending", "file": req.file_url("file"), "admin_comment": None})
    return p


@route("POST", "match/protest")
def submit_match_protest(req):
    s, me, m, c = player_match(req)
    if m["status"] == "finished":
        raise ApiError(422, "The match has finished")
    add_protest(req, m, "match")
    m["status"] = "protested"
    s.notify(c["user_id"], "protest", c["name"], "%s protested a match" % me["username"], action_user=me, target=("match", m["id"]))
    return ok(message="Protest sent")


def group_match(req):
    s, me = req.store, req.me()
    m = need(s.get("matches", req.field("group_match_id") or req.field("id")), "Match")
    if m.get("kind") != "group_match":
        raise ApiError(404, "Match not found")
    return s, me, m, s.get("competitions", m["competition_id"])


@route("POST", "group/match/start")
def start_group_match(req):
    s, me, m, c = group_match(req)
    if c["user_id"] != me["id"] or m["status"] != "pending":
        raise ApiError(422, "The match cannot be started")
    m["status"] = "started"
    return ok(message="Started")


@route("POST", "group/match/setRank")
def set_group_match_rank(req):
    s, me = req.store, req.me()
    rank = to_int(req.field("rank"))
    for m in s.find("matches", kind="group_match"):
        for p in m["participants"]:
            if p["id"] == to_int(req.field("id")) and s.get("competitions", m["competition_id"])["user_id"] == me["id"]:
                if rank is None or rank < 1:
                    raise ApiError(422, "Choose a rank")
                p["rank"] = rank
                return ok(message="Saved")
    raise ApiError(404, "Player not found")


@route("POST", "group/match/finish")
def finish_group_match(req):
    s, me, m, c = group_match(req)
    if c["user_id"] != me["id"] or m["status"] != "started":
        raise ApiError(422, "The match is not running")
    if any(p["rank"] is None for p in m["participants"]):
        raise ApiError(422, "Set every rank first")
    for p in m["participants"]:
        uid = p.get("user_id") or s.get("teams", p["team_id"])["leader_user_id"]
        cu = cu_of(s, m, uid)
        if cu:
            gained = max(0, len(m["participants"]) - p["rank"] + 1)
            cu.update(mat=cu["mat"] + 1, points=cu["points"] + gained, last_point_change=gained, won=cu["won"] + (p["rank"] == 1))
    m["status"], m["end_date"] = "finished", now()
    return ok(message="Finished")


@route("POST", "group/match/protest")
def submit_group_protest(req):
    s, me, m, c = group_match(req)
    add_protest(req, m, "group_match")
    s.notify(c["user_id"], "protest", c["name"], "%s protested a match" % me["username"], action_user=me, target=("match", m["id"]))
    return ok(message="Protest sent")


@route("POST", "group/match/protest/close")
def close_group_protest(req):
    s, me = req.store, req.me()
    p = need(s.get("protests", req.field("protest_id")), "Protest")
    m = s.get("matches", p["match_id"])
    if s.get("competitions", m["competition_id"])["user_id"] != me["id"]:
        raise ApiError(403, "Only the organiser can do this")
    p["status"] = "closed"
    if m["status"] == "protested":
        m["status"] = "started"
    return ok(message="Closed")


@route("GET", "competition/matchMaking")
def get_match_making(req):
    s, me = req.store, req.me()
    game = s.get("games", req.field("game_id")) if req.field("game_id") else None
    mine = [c for c in s.find("competitions", type="matchmaking") if c["status"] != "finished"
            and s.find("competition_users", competition_id=c["id"], user_id=me["id"])
            and (not game or c["game_id"] == game["id"])]
    return ok(rooms=s.settings["matchmaking_rooms"], consoles=[console_view(s, x) for x in game["console_ids"]] if game else s.all("consoles"),
              user_matchmakings=[competition_view(s, c) for c in mine])


@route("POST", "competition/matchMaking/signup")
def signup_match_making(req):
    s, me = req.store, req.me()
    game_id, console_id, coins = to_int(req.field("game_id")), to_int(req.field("console_id")), to_int(req.field("coins"), 0)
    if coins not in s.settings["matchmaking_rooms"] or not s.get("games", game_id):
        raise ApiError(422, "Choose a game and a room")
    waiting = [c for c in s.find("competitions", type="matchmaking", status="pending", game_id=game_id, console_id=console_id)
               if c["cost"] == str(coins) and not s.find("competition_users", competition_id=c["id"], user_id=me["id"])]
    c = waiting[0] if waiting else s.add("competitions", {
        "name": "%s %s" % (s.get("games", game_id)["name"], coins), "type": "matchmaking", "status": "pending", "user_id": me["id"],
        "game_id": game_id, "console_id": console_id, "capacity": 2, "cost": str(coins), "is_public": 0, "max_spots": 1,
        "start_date": now(), "end_date": None, "award1": int(coins * float(s.settings["matchmaking_coefficient"])), "image": None, "banner": None, "extra_data": None})
    cu = join_competition(s, c, me, me["username"])
    if len(comp_users(s, c["id"])) == 2:
        first = comp_users(s, c["id"])[0]
        m = new_match(s, c, first["user_id"], me["id"])
        c["status"], c["started_at"] = "started", now()
        s.hub.publish("presence-matchmaking-%d" % c["id"], "matchmaking-event",
                      {"matchId": str(m["id"]), "competitionUser": camel(cuser_view(s, cu))})
    return ok(competition=competition_view(s, c))


@route("GET", r"competition/matchMaking/(?P<id>\d+)")
def get_matchmaking_details(req):
    s = req.store
    c = need(s.get("competitions", req.args["id"]), "Competition")
    m = s.find("matches", competition_id=c["id"])
    return ok(competition=competition_view(s, c), match_id=m[0]["id"] if m else None)


@route("POST", "competition/matchMaking/cancel")
def cancel_match_making(req):
    s, me = req.store, req.me()
    c = need(s.get("competitions", req.field("competition_id")), "Competition")
    cu = s.find("competition_users", competition_id=c["id"], user_id=me["id"])
    if c["status"] != "pending" or not cu:
        raise ApiError(422, "The match has already been made")
    s.move_coins(me, float(c["cost"]), "matchmaking canceled", c["name"])
    s.remove("competition_users", cu[0])
    if not comp_users(s, c["id"]):
        s.remove("competitions", c)
    return ok(message="Canceled")


@route("POST", "competition/challenge")
def create_challenge(req):
    s, me = req.store, req.me()
    other = need(s.users.get(to_int(req.field("user_id"))), "User")
    coins = to_int(req.field("coins"), 0)
    if other is me or not s.get("games", req.field("game_id")):
        raise ApiError(422, "Choose a game and another player")
    if me["coins"] < coins:
        raise ApiError(422, "Not enough coins")
    s.notify(other["id"], "challenge", "Challenge", "%s challenges you for %d coins" % (me["username"], coins), action_user=me,
             status="pending", game_id=to_int(req.field("game_id")), console_id=to_int(req.field("console_id")), coins=coins)
    return ok(message="Challenge sent")


@route("POST", "competition/challenge/operation")
def respond_challenge(req):
    s, me, n, accepted = answer_notification(req, "challenge")
    if accepted:
        d, rival = n["data"], s.users[n["action_user_id"]]
        c = s.add("competitions", {"name": "%s vs %s" % (rival["username"], me["username"]), "type": "challenge", "status": "pending",
                                   "user_id": rival["id"], "game_id": d["game_id"], "console_id": d["console_id"], "capacity": 2,
                                   "cost": str(d["coins"]), "is_public": 0, "start_date": now(), "end_date": None, "award1": d["coins"] * 2,
                                   "image": None, "banner": None, "extra_data": None, "max_spots": 1})
        join_competition(s, c, rival, rival["username"])
        join_competition(s, c, me, me["username"])
        c["status"] = "started"
        m = new_match(s, c, rival["id"], me["id"])
        s.notify(rival["id"], "challenge_accepted", c["name"], "%s accepted your challenge" % me["username"], action_user=me, target=("match", m["id"]))
    return ok(message="Done")


@route("POST", "competition/ladder/challenge")
def challenge_ladder(req):
    s, me = req.store, req.me()
    c = need(s.get("competitions", req.field("competition_id")), "Competition")
    other = to_int(req.field("user_id"))
    if c["type"] != "ladder" or c["status"] != "started" or not s.find("competition_users", competition_id=c["id"], user_id=me["id"]) \
            or not s.find("competition_users", competition_id=c["id"], user_id=other) or other == me["id"]:
        raise ApiError(422, "You cannot challenge this player")
    s.notify(other, "match_data", c["name"], "%s challenges you in the ladder" % me["username"], action_user=me, status="pending",
             target=("competition", c["id"]), competition_id=c["id"])
    return ok(message="Challenge sent")


@route("POST", "competition/ladder/challenge/operation")
def respond_ladder_challenge(req):
    s, me, n, accepted = answer_notification(req, "match_data")
    if accepted:
        c = s.get("competitions", n["data"]["competition_id"])
        m = new_match(s, c, n["action_user_id"], me["id"])
        s.notify(n["action_user_id"], "ladder_accepted", c["name"], "%s accepted your challenge" % me["username"], action_user=me, target=("match", m["id"]))
    return ok(message="Done")


def team_members(t):
    return [m["user_id"] for m in t["members"]]


@route("GET", r"team/(?P<id>\d+)")
def get_team_details(req):
    s, me = req.store, req.user
    t = need(s.get("teams", req.args["id"]), "Team")
    c = s.get("competitions", t["competition_id"])
    invites = [n for n in s.find("notifications", type="team_invitation", status="pending") if n["data"]["team_id"] == t["id"]]
    in_a_team = me and any(me["id"] in team_members(x) for x in s.find("teams", competition_id=c["id"]))
    can_join = 1 if me and not in_a_team and c["status"] == "pending" and len(t["members"]) < (c.get("max_spots") or 1) else 0
    return ok(team=team_view(s, t), users=member_users(s, t), user_can_join=can_join,
              sent_invitations=[{"id": n["id"], "user_id": n["user_id"], "user": uid_view(s, n["user_id"])} for n in invites])


@route("POST", "team/invite")
def invite_to_team(req):
    s, me = req.store, req.me()
    t = need(s.get("teams", req.field("team_id")), "Team")
    if t["leader_user_id"] != me["id"]:
        raise ApiError(403, "Only the team leader can invite")
    user = next((u for u in s.all("users") if u["username"] == req.field("boster_username")), None)
    if not user or user["id"] in team_members(t):
        raise ApiError(422, "No such user, or already in the team")
    s.notify(user["id"], "team_invitation", t["name"], "%s invites you to the team %s" % (me["username"], t["name"]), action_user=me,
             status="pending", target=("competition", t["competition_id"]), team_id=t["id"], game_username=req.field("game_username"),
             pay_the_fee=to_int(req.field("pay_the_fee"), 0))
    return ok(message="Invitation sent")


def add_to_team(s, t, user, game_username):
    c = s.get("competitions", t["competition_id"])
    if len(t["members"]) >= (c.get("max_spots") or 1):
        raise ApiError(422, "The team is full")
    if any(user["id"] in team_members(x) for x in s.find("teams", competition_id=c["id"])):
        raise ApiError(422, "Already in a team of this competition")
    t["members"].append({"user_id": user["id"], "game_username": game_username})


@route("POST", "team/join/request")
def request_team_join(req):
    s, me = req.store, req.me()
    t = need(s.get("teams", req.field("team_id")), "Team")
    add_to_team(s, t, me, req.field("game_username"))
    s.notify(t["leader_user_id"], "team_join", t["name"], "%s joined your team" % me["username"], action_user=me)
    return ok(message="Joined")


@route("POST", "team/invitation/operation")
def respond_team_invitation(req):
    s, me = req.store, req.me()
    n = need(s.get("notifications", req.field("id")), "Invitation")
    t = s.get("teams", n["data"]["team_id"])
    if n.get("type") != "team_invitation" or me["id"] not in (n["user_id"], t["leader_user_id"]) or n["status"] != "pending":
        raise ApiError(404, "Invitation not found")
    if req.field("operation") == "accept" and me["id"] == n["user_id"]:
        add_to_team(s, t, me, n["data"].get("game_username"))
        n["status"] = "accepted"
    else:
        n["status"] = "rejected"
    return ok(message="Done")


@route("POST", "team/user/remove")
def remove_team_member(req):
    s, me = req.store, req.me()
    t = need(s.get("teams", req.field("team_id")), "Team")
    uid = to_int(req.field("user_id"))
    if me["id"] not in (t["leader_user_id"], uid) or uid == t["leader_user_id"]:
        raise ApiError(403, "You cannot remove this member")
    t["members"] = [m for m in t["members"] if m["user_id"] != uid]
    return ok(message="Removed")


# ---------------------------------------------------------------- news, lives, airdrops

def news_view(s, n):
    v = {k: n.get(k) for k in ("id", "title", "image", "date", "tags", "text")}
    v.update(date_fa=n["date"], category=category_view(s, n.get("category_id")))
    return v


@route("GET", "news")
def get_news(req):
    s, q = req.store, (req.field("search") or "").lower()
    items = [n for n in reversed(s.all("news")) if (not req.field("category_id") or str(n.get("category_id")) == req.field("category_id"))
             and (q in n["title"].lower() or q in (n.get("tags") or "").lower())]
    return ok(news=[news_view(s, n) for n in page(items, req.field("loaded_count"))],
              news_categories=[category_view(s, c["id"]) for c in s.find("categories", type="news")])


@route("GET", r"news/(?P<id>\d+)")
def get_news_details(req):
    return ok(news=news_view(req.store, need(req.store.get("news", req.args["id"]), "News")))


@route("GET", "live")
def get_lives(req):
    s = req.store
    items = [x for x in reversed(s.all("lives")) if x["status"] == "active"
             and (not req.field("tag_id") or to_int(req.field("tag_id")) in x.get("tags", []))]
    return ok(lives=[live_view(s, x) for x in page(items, req.field("loaded_count"))])


@route("GET", "live/main")
def get_live_main(req):
    s, me = req.store, req.me()
    mine = [x for x in s.find("lives", user_id=me["id"]) if x["status"] == "active"]
    lm = s.config["live"]
    remaining = max(0, int(mine[0]["ends_at"] - time.time())) if mine else 0
    return ok(live_packages=[dict(p, is_selected=False) for p in s.all("live_packages")],
              games=[dict(g, is_selected=False) for g in s.all("live_games")], live=live_view(s, mine[0]) if mine else None,
              live_remaining_time=str(-(-remaining // 60)), **lm)  # minutes, as AddLiveFragment's text reads


@route("GET", r"live/(?P<id>\d+)")
def get_live_details(req):
    s, me = req.store, req.user
    lv = need(s.get("lives", req.args["id"]), "Live")
    return ok(live=live_view(s, lv), liked=1 if me and s.find("likes", type="live", target_id=lv["id"], user_id=me["id"]) else 0,
              donated=1 if me and s.find("donates", type="live", target_id=lv["id"], user_id=me["id"]) else 0,
              followed=1 if me and s.find("follows", follower_id=me["id"], user_id=lv["user_id"]) else 0,
              comments=[comment_view(s, c) for c in reversed(s.find("comments", target_type="live", target_id=lv["id"]))])


def live_urls(req, lv):
    host = (req.headers.get("Host") or "127.0.0.1").split(":")[0]
    key = "live%d" % lv["id"]
    lv.update(rtmp_publish_url="rtmp://%s/live/%s" % (host, key), rtmp_play_url="rtmp://%s/live/%s" % (host, key),
              hls_play_url="http://%s/hls/%s.m3u8" % (req.headers.get("Host"), key), webrtc_publish_url=None)


@route("POST", "live")
def create_live(req):
    s, me = req.store, req.me()
    pkg = s.get("live_packages", req.field("package_id"))
    if not req.field("title") or not pkg:
        raise ApiError(422, "Enter a title and choose a package")
    s.move_coins(me, -(pkg["discounted_coins"] or pkg["coins"]), "live", req.field("title"))
    for old in [x for x in s.find("lives", user_id=me["id"]) if x["status"] == "active"]:
        old["status"] = "finished"
    tags = tag_ids(s, req.field("tags"))
    lv = s.add("lives", {"user_id": me["id"], "type": req.field("type") or "camera", "title": req.field("title"), "tags": tags,
                         "game_id": to_int(req.field("game_id")), "status": "active", "auto_charge": 1 if req.field("auto_charge") in ("1", "true") else 0,
                         "ends_at": time.time() + pkg["duration"] * 60})
    live_urls(req, lv)
    return ok(live=live_view(s, lv))


@route("POST", "live/resume")
def resume_live(req):
    s, me = req.store, req.me()
    lv = need(s.get("lives", req.field("id")), "Live")
    if lv["user_id"] != me["id"]:
        raise ApiError(403, "This is not your live")
    if lv.get("ends_at", 0) < time.time() and not lv.get("auto_charge"):
        raise ApiError(422, "The live time is over")
    lv["status"] = "active"
    if not lv.get("rtmp_publish_url"):
        live_urls(req, lv)
    return ok(live=live_view(s, lv))


@route("GET", "airdrop")
def get_airdrops(req):
    s, me = req.store, req.user
    items = [a for a in reversed(s.all("airdrops")) if not req.field("user_id") or str(a["user_id"]) == req.field("user_id")]
    return ok(airdrops=[airdrop_view(s, a, me) for a in page(items, req.field("loaded_count"))])


@route("GET", r"airdrop/(?P<id>\d+)")
def get_airdrop_details(req):
    return ok(airdrop=airdrop_view(req.store, need(req.store.get("airdrops", req.args["id"]), "Airdrop"), req.user))


@route("POST", "airdrop/register")
def register_airdrop(req):
    s, me = req.store, req.me()
    a = need(s.get("airdrops", req.field("airdrop_id")), "Airdrop")
    if (req.field("code") or "").strip().upper() != a["code"].upper():
        raise ApiError(422, "The code is wrong")
    if me["id"] in a["registrations"] or len(a["registrations"]) >= a["count"]:
        raise ApiError(422, "You are registered already, or the airdrop is full")
    a["registrations"].append(me["id"])
    return ok(message="Registered")


def airdrop_form(req, a):
    for name in ("name", "desc", "type", "supply_time"):
        if req.field(name) is not None:
            a[name] = req.field(name)
    if req.field("count") is not None:
        a["count"] = to_int(req.field("count"), 0)
    if req.file_url("thumbnail") or req.file_url("image"):
        a["thumbnail"] = req.file_url("thumbnail") or req.file_url("image")
    if req.file_url("file"):
        a["file"] = req.file_url("file")
    if not a.get("name") or not a.get("count"):
        raise ApiError(422, "Enter a name and the count")
    # AddAirDropActivity's time picker (AirDropTimeListener) sends "yyyy/MM/dd HH:mm"; kept as "%Y-%m-%d %H:%M:%S".
    for fmt in ("%Y-%m-%d %H:%M:%S", "%Y/%m/%d %H:%M"):
        try:
            a["supply_time"] = time.strftime("%Y-%m-%d %H:%M:%S", time.strptime(a.get("supply_time") or "", fmt))
            break
        except ValueError:
            pass
    else:
        raise ApiError(422, "The supply time must look like 2026-01-31 20:00:00")
    a["updated_at"] = now()


@route("POST", "airdrop")
def create_airdrop(req):
    s, me = req.store, req.me()
    a = {"user_id": me["id"], "status": "active", "registrations": [], "code": secrets.token_hex(3).upper(), "file": None, "thumbnail": None}
    airdrop_form(req, a)
    steps = max(1, -(-a["count"] // s.settings["airdrop_step_count"]))
    s.move_coins(me, -steps * s.settings["airdrop_step_price"], "airdrop", a["name"])
    return ok(id=str(s.add("airdrops", a)["id"]))


@route("POST", r"airdrop/(?P<id>\d+)")
def update_airdrop(req):
    a = need(req.store.get("airdrops", req.args["id"]), "Airdrop")
    if a["user_id"] != req.me()["id"]:
        raise ApiError(403, "This is not your airdrop")
    airdrop_form(req, a)
    return ok(message="Saved")


# ---------------------------------------------------------------- shops, products, basket, orders, nft

@route("GET", "shop/main")
def get_shop_main(req):
    s = req.store
    shops = [x for x in s.all("shops") if x["status"] == "active"]
    products = [product_view(s, p) for p in s.all("products") if p["status"] == "active"]
    sections = [{"type": "rb", "itemsType": "shop", "items": [{k: x.get(k) for k in ("id", "image", "banner", "name")} for x in shops]},
                section("Categories", "", "shopCategory", [category_view(s, c["id"]) for c in s.find("categories", type="shop")]),
                section("New products", "boster://app/products", "product", list(reversed(products))[:PAGE]),
                {"type": "vr", "title": "Shops", "link": "", "itemsType": "shop", "items": [shop_view(s, x) for x in shops]}]
    return ok(data=json.dumps(sections))


@route("GET", "shop")
def get_shops(req):
    s = req.store
    items = [x for x in s.all("shops") if x["status"] == "active"]
    if req.field("latitude1") is not None:
        la = sorted(float(req.field(n)) for n in ("latitude1", "latitude2"))
        lo = sorted(float(req.field(n)) for n in ("longitude1", "longitude2"))
        items = [x for x in items if x.get("latitude") is not None and la[0] <= x["latitude"] <= la[1] and lo[0] <= x["longitude"] <= lo[1]]
    return ok(shops=[shop_view(s, x) for x in items])


@route("GET", r"shop/(?P<id>\d+)")
def get_shop_details(req):
    s = req.store
    return ok(shop=shop_view(s, need(s.get("shops", req.args["id"]), "Shop"), products=True), marker_url=None)


def shop_form(req, sh):
    for name in ("name", "desc", "address", "phone"):
        if req.field(name) is not None:
            sh[name] = req.field(name)
    for name in ("latitude", "longitude"):
        if req.field(name):
            sh[name] = float(req.field(name))
    if req.field("category_ids") is not None:
        sh["category_ids"] = ids_in(req.field("category_ids"))
    if req.file_url("image"):
        sh["image"] = req.file_url("image")
    for name in ("cover_image", "coverImage", "banner", "cover"):
        if req.file_url(name):
            sh["banner"] = req.file_url(name)
    if not sh.get("name") or not sh.get("phone"):
        raise ApiError(422, "Enter the shop name and phone")


@route("POST", "shop")
def add_shop(req):
    s, me = req.store, req.me()
    if s.find("shops", user_id=me["id"]):
        raise ApiError(422, "You already have a shop")
    sh = {"user_id": me["id"], "status": "active", "image": None, "banner": None, "category_ids": []}
    shop_form(req, sh)
    return ok(shop_id=s.add("shops", sh)["id"])


@route("POST", r"shop/(?P<id>\d+)")
def update_shop(req):
    sh = need(req.store.get("shops", req.args["id"]), "Shop")
    if sh["user_id"] != req.me()["id"]:
        raise ApiError(403, "This is not your shop")
    shop_form(req, sh)
    return ok(message="Saved")


@route("GET", "product")
def get_products(req):
    s, name = req.store, (req.field("name") or "").lower()
    mine = req.user and req.field("shop_id") and s.get("shops", req.field("shop_id")) and s.get("shops", req.field("shop_id"))["user_id"] == req.user["id"]
    items = [p for p in s.all("products") if (p["status"] == "active" or mine)
             and (not req.field("category_id") or str(p.get("category_id")) == req.field("category_id"))
             and (not req.field("shop_id") or str(p["shop_id"]) == req.field("shop_id")) and name in p["name"].lower()]
    items.sort(key=lambda p: (to_int(p.get("display_index"), 10 ** 6), p["id"]))
    return ok(products=[product_view(s, p) for p in page(items, req.field("loaded_count"))])


@route("GET", r"product/(?P<id>\d+)")
def get_product_details(req):
    return ok(product=product_view(req.store, need(req.store.get("products", req.args["id"]), "Product")))


def product_form(req, p):
    for name in ("name", "desc", "price", "basic_price", "inventory", "show_inventory", "display_index", "currency", "nft_type"):
        if req.field(name) is not None:
            p[name] = req.field(name)
    for name in ("category_id", "is_nft", "is_instant_delivery"):
        if req.field(name) is not None:
            p[name] = to_int(req.field(name), 0)
    if req.files:
        p["images"] = [req.file_url(n) for n in req.files]
    try:
        price, basic = float(p.get("price")), float(p.get("basic_price") or p.get("price"))
    except (TypeError, ValueError):
        raise ApiError(422, "Enter the name and the price")
    if not p.get("name"):
        raise ApiError(422, "Enter the name and the price")
    p["discount"] = str(int(round(100 * (basic - price) / basic))) if basic > price else "0"


@route("POST", "product")
def add_product(req):
    s, me = req.store, req.me()
    sh = need(s.get("shops", req.field("shop_id")), "Shop")
    if sh["user_id"] != me["id"]:
        raise ApiError(403, "This is not your shop")
    p = {"shop_id": sh["id"], "user_id": me["id"], "status": "active", "images": [], "rate": "0", "is_nft": 0}
    product_form(req, p)
    s.add("products", p)
    return ok(message="Product added")


def my_product(req, pid):
    p = need(req.store.get("products", pid), "Product")
    if p["user_id"] != req.me()["id"]:
        raise ApiError(403, "This is not your product")
    return p


@route("POST", r"product/(?P<id>\d+)")
def update_product(req):
    product_form(req, my_product(req, req.args["id"]))
    return ok(message="Saved")


@route("POST", "product/status")
def set_product_status(req):
    my_product(req, req.field("id"))["status"] = "active" if req.field("status") == "1" else "inactive"
    return ok(message="Saved")


@route("DELETE", r"product/(?P<id>\d+)")
def delete_product(req):
    req.store.remove("products", my_product(req, req.args["id"]))
    return ok(message="Deleted")


def basket_order(s, me):
    items = s.find("baskets", user_id=me["id"], order_id=None)
    total = sum(float(s.get("products", b["product_id"])["price"]) * b["count"] for b in items)
    return {"id": None, "status": "basket", "status_text": "basket", "status_color": "info", "user_id": me["id"],
            "total_price": str(total), "baskets": [basket_view(s, b) for b in items], "user": uid_view(s, me["id"])}


@route("GET", "basket")
def get_basket(req):
    s, me = req.store, req.me()
    return ok(baskets=[basket_view(s, b) for b in s.find("baskets", user_id=me["id"], order_id=None)], order=basket_order(s, me))


@route("POST", "basket")
def change_basket_count(req):
    s, me = req.store, req.me()
    p = need(s.get("products", req.field("product_id")), "Product")
    count = to_int(req.field("count"), 0)
    found = s.find("baskets", user_id=me["id"], order_id=None, product_id=p["id"])
    if p["status"] != "active" or count > to_int(p.get("inventory"), 0):
        raise ApiError(422, "Not enough in stock")
    if count <= 0:
        for b in found:
            s.remove("baskets", b)
    elif found:
        found[0]["count"] = count
    else:
        s.add("baskets", {"user_id": me["id"], "product_id": p["id"], "count": count, "order_id": None})
    return ok(order=basket_order(s, me))


@route("POST", "order/submit")
def submit_order(req):
    s, me = req.store, req.me()
    items = s.find("baskets", user_id=me["id"], order_id=None)
    if not items:
        raise ApiError(422, "The basket is empty")
    if not req.field("address") or not req.field("name") or not req.field("phone"):
        raise ApiError(422, "Enter the name, phone and address")
    first = None
    for shop_id in sorted({s.get("products", b["product_id"])["shop_id"] for b in items}):
        o = s.add("orders", {"user_id": me["id"], "shop_id": shop_id, "status": "wait_for_pay", "payment_type": "online",
                             "desc": req.field("desc"), "name": req.field("name"), "phone": req.field("phone"),
                             "address": req.field("address"), "buyer_code": "%06d" % random.randint(0, 999999),
                             "payment_address": s.settings["payment_wallet"]})
        for b in items:
            p = s.get("products", b["product_id"])
            if p["shop_id"] == shop_id:
                b["order_id"] = o["id"]
                p["inventory"] = str(to_int(p["inventory"], 0) - b["count"])
        s.notify(s.get("shops", shop_id)["user_id"], "order", "New order", "Order #%d from %s" % (o["id"], me["username"]),
                 action_user=me, target=("order", o["id"]))
        first = first or o
    return ok(order_id=first["id"])


def order_party(req, oid, seller=None):
    s, me = req.store, req.me()
    o = need(s.get("orders", oid), "Order")
    owner = s.get("shops", o["shop_id"])["user_id"]
    if me["id"] not in (o["user_id"], owner) or seller is True and me["id"] != owner or seller is False and me["id"] != o["user_id"]:
        raise ApiError(403, "This is not your order")
    return s, me, o


@route("GET", "order")
def get_orders(req):
    s, me = req.store, req.me()
    if req.field("shop_id"):
        sh = need(s.get("shops", req.field("shop_id")), "Shop")
        if sh["user_id"] != me["id"]:
            raise ApiError(403, "This is not your shop")
        items = s.find("orders", shop_id=sh["id"])
    else:
        items = s.find("orders", user_id=me["id"])
    for name, test in (("order_id", lambda o, v: str(o["id"]) == v), ("status", lambda o, v: o["status"] == v),
                       ("phonenumber", lambda o, v: v in (o.get("phone") or "")), ("name", lambda o, v: v.lower() in (o.get("name") or "").lower()),
                       ("username", lambda o, v: v.lower() in s.users[o["user_id"]]["username"].lower())):
        if req.field(name):
            items = [o for o in items if test(o, req.field(name))]
    return ok(orders=[order_view(s, o) for o in page(list(reversed(items)), req.field("loaded_count"))])


@route("GET", r"order/(?P<id>\d+)")
def get_order_details(req):
    s, me, o = order_party(req, req.args["id"])
    v = order_view(s, o)
    if me["id"] != o["user_id"]:
        v["buyer_code"] = None
    return ok(order=v)


@route("POST", "order/status")
def set_order_status(req):
    s, me, o = order_party(req, req.field("id"), seller=True)
    if req.field("status") not in ("ordered", "processing", "sending", "canceled") or o["status"] in ("finish", "canceled"):
        raise ApiError(422, "This status cannot be set")
    o["status"] = req.field("status")
    s.notify(o["user_id"], "order", "Order #%d" % o["id"], "Your order is %s" % o["status"], target=("order", o["id"]))
    return ok(message="Saved")


@route("POST", "order/cancel")
def cancel_order(req):
    s, me, o = order_party(req, req.field("order_id"), seller=False)
    if o["status"] not in ("wait_for_pay", "ordered"):
        raise ApiError(422, "This order can no longer be canceled")
    o["status"] = "canceled"
    return ok(message="Canceled")


@route("POST", "order/finish")
def finish_order(req):
    s, me, o = order_party(req, req.field("order_id"), seller=True)
    if o["status"] != "sending" or req.field("code") != o["buyer_code"]:
        raise ApiError(422, "The delivery code is wrong")
    o["status"] = "finish"
    return ok(message="Order finished")


@route("POST", "order/protest")
def submit_order_protest(req):
    s, me, o = order_party(req, req.field("order_id"), seller=False)
    if not req.field("desc"):
        raise ApiError(422, "Describe the problem")
    s.add("protests", {"match_id": o["id"], "match_type": "order", "user_id": me["id"], "desc": req.field("desc"), "status": "pending",
                       "file": req.file_url("file"), "score1": None, "score2": None, "admin_comment": None})
    return ok(message="Dispute sent")


@route("GET", "currency")
def get_currencies(req):
    return ok(currencies=req.store.all("currencies"))


@route("GET", "nft")
def get_nft_list(req):
    s, me = req.store, req.me()
    return ok(nfts=page([n for n in s.all("nfts") if n["user_id"] == me["id"]], req.field("loaded_count")))


@route("GET", r"nft/(?P<id>\d+)")
def get_nft_details(req):
    return ok(nft=need(req.store.get("nfts", req.args["id"]), "NFT"))


# ---------------------------------------------------------------- clans (rank 1 leader, 2 elder, 3 member)

# Clan ranks as the app reads them (higher is more): 3 admits members, 4 manages them, 5 leads.
CLAN_MEMBER, CLAN_ADMITS, CLAN_MANAGES, CLAN_LEADER = 1, 3, 4, 5


def clan_member(clan, user, min_rank=None):
    m = next((x for x in clan["members"] if x["user_id"] == user["id"]), None)
    if m is None or min_rank is not None and m["rank"] < min_rank:
        raise ApiError(403, "You are not allowed to do this in the clan")
    return m


def in_any_clan(s, uid):
    return any(m["user_id"] == uid for c in s.all("clans") for m in c["members"])


@route("GET", "clan")
def get_clans(req):
    s, me = req.store, req.user
    items = [c for c in s.all("clans") if req.field("just_my_clans") != "1" or me and any(m["user_id"] == me["id"] for m in c["members"])]
    return ok(clans=[clan_view(s, c) for c in page(items, req.field("loaded_count"))])


@route("GET", r"clan/(?P<id>\d+)")
def get_clan_details(req):
    s, me = req.store, req.user
    c = need(s.get("clans", req.args["id"]), "Clan")
    mine = next((m["rank"] for m in c["members"] if me and m["user_id"] == me["id"]), None)
    return ok(clan=clan_view(s, c, members=True), user_clan_rank=mine)


def clan_form(req, c):
    for name in ("name", "privacy_type"):
        if req.field(name) is not None:
            c[name] = req.field(name)
    if req.file_url("icon") or req.file_url("file"):
        c["icon"] = req.file_url("icon") or req.file_url("file")
    if not c.get("name") or c.get("privacy_type") not in ("open", "request", "invite"):
        raise ApiError(422, "Enter a name and choose who may join")


@route("POST", "clan")
def add_clan(req):
    s, me = req.store, req.me()
    if in_any_clan(s, me["id"]):
        raise ApiError(422, "Leave your clan first")
    c = {"icon": None, "members": [{"user_id": me["id"], "rank": CLAN_LEADER}], "requests": []}
    clan_form(req, c)
    s.add("clans", c)
    return ok(message="Clan created")


@route("POST", r"clan/(?P<id>\d+)")
def update_clan(req):
    c = need(req.store.get("clans", req.args["id"]), "Clan")
    clan_member(c, req.me(), min_rank=CLAN_LEADER)
    clan_form(req, c)
    return ok(message="Saved")


@route("POST", "clan/leave")
def leave_clan(req):
    s, me = req.store, req.me()
    c = need(s.get("clans", req.field("clan_id")), "Clan")
    m = clan_member(c, me)
    c["members"].remove(m)
    if not c["members"]:
        s.remove("clans", c)
    elif m["rank"] == CLAN_LEADER:
        c["members"].sort(key=lambda x: -x["rank"])
        c["members"][0]["rank"] = CLAN_LEADER
    return ok(message="You left the clan")


@route("GET", "clan/membership/request")
def get_clan_membership_requests(req):
    s = req.store
    c = need(s.get("clans", req.field("clan_id")), "Clan")
    clan_member(c, req.me(), min_rank=CLAN_ADMITS)
    return ok(requests=[uid_view(s, u) for u in c["requests"]])


@route("POST", "clan/membership/request")
def send_clan_membership_request(req):
    s, me = req.store, req.me()
    c = need(s.get("clans", req.field("clan_id")), "Clan")
    if in_any_clan(s, me["id"]) or me["id"] in c.get("blocked", []) or c["privacy_type"] == "invite":
        raise ApiError(422, "You cannot join this clan")
    if c["privacy_type"] == "open":
        c["members"].append({"user_id": me["id"], "rank": CLAN_MEMBER})
        return ok(message="You joined the clan")
    if me["id"] not in c["requests"]:
        c["requests"].append(me["id"])
    return ok(message="Request sent")


@route("POST", "clan/membership/request/operation")
def clan_membership_request_operation(req):
    s = req.store
    c = need(s.get("clans", req.field("clan_id")), "Clan")
    clan_member(c, req.me(), min_rank=CLAN_ADMITS)
    uid = to_int(req.field("user_id"))
    if uid not in c["requests"]:
        raise ApiError(404, "Request not found")
    c["requests"].remove(uid)
    if req.field("operation") == "accept" and not in_any_clan(s, uid):
        c["members"].append({"user_id": uid, "rank": CLAN_MEMBER})
    return ok(message="Done")


@route("POST", "clan/invite")
def invite_user_to_clan(req):
    s, me = req.store, req.me()
    c = need(s.get("clans", req.field("clan_id")), "Clan")
    clan_member(c, me, min_rank=CLAN_ADMITS)
    user = next((u for u in s.all("users") if u["username"] == req.field("username")), None)
    if not user or in_any_clan(s, user["id"]):
        raise ApiError(422, "No such user, or already in a clan")
    s.notify(user["id"], "clan_invitation", c["name"], "%s invites you to the clan %s" % (me["username"], c["name"]),
             action_user=me, status="pending", target=("clan", c["id"]), clan_id=c["id"])
    return ok(message="Invitation sent")


@route("POST", "clan/invitation/operation")
def clan_invitation_operation(req):
    s, me, n, accepted = answer_notification(req, "clan_invitation")
    c = s.get("clans", n["data"]["clan_id"])
    if accepted and c and not in_any_clan(s, me["id"]):
        c["members"].append({"user_id": me["id"], "rank": CLAN_MEMBER})
    return ok(message="Done")


@route("DELETE", r"clan/user/(?P<user_id>\d+)")
def remove_user_from_clan(req):
    c = need(req.store.get("clans", req.field("clan_id")), "Clan")
    mine = clan_member(c, req.me(), min_rank=CLAN_MANAGES)
    m = next((x for x in c["members"] if x["user_id"] == int(req.args["user_id"])), None)
    if not m or m["rank"] >= mine["rank"]:
        raise ApiError(403, "You cannot remove this member")
    c["members"].remove(m)
    return ok(message="Removed")


@route("POST", "clan/user/rank")
def set_clan_user_rank(req):
    c = need(req.store.get("clans", req.field("clan_id")), "Clan")
    mine = clan_member(c, req.me(), min_rank=CLAN_MANAGES)
    m = next((x for x in c["members"] if x["user_id"] == to_int(req.field("user_id"))), None)
    rank = to_int(req.field("rank"))
    if not m or rank is None or not CLAN_MEMBER <= rank < mine["rank"] or m["rank"] >= mine["rank"]:
        raise ApiError(422, "This rank cannot be set")
    m["rank"] = rank
    return ok(message="Saved")


# ---------------------------------------------------------------- realtime: a minimal Pusher protocol over RFC 6455

WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"


class WsConnection:
    def __init__(self, wfile):
        self.wfile = wfile
        self.lock = threading.Lock()
        self.socket_id = "%d.%d" % (random.randint(1, 10 ** 9), random.randint(1, 10 ** 9))
        self.members = {}  # channel -> (user_id, user_info) on presence channels

    def send(self, message, opcode=1):
        data = message if isinstance(message, bytes) else json.dumps(message).encode("utf-8")
        n = len(data)
        head = bytes([0x80 | opcode]) + (bytes([n]) if n < 126 else bytes([126]) + struct.pack(">H", n) if n < 65536
                                         else bytes([127]) + struct.pack(">Q", n))
        try:
            with self.lock:
                self.wfile.write(head + data)
                self.wfile.flush()
        except OSError:
            pass


def read_frame(rfile):
    head = rfile.read(2)
    if len(head) < 2:
        return None
    opcode, n = head[0] & 0x0F, head[1] & 0x7F
    if n == 126:
        n = struct.unpack(">H", rfile.read(2))[0]
    elif n == 127:
        n = struct.unpack(">Q", rfile.read(8))[0]
    mask = rfile.read(4) if head[1] & 0x80 else None
    data = rfile.read(n)
    if mask:
        data = bytes(b ^ mask[i % 4] for i, b in enumerate(data))
    return head[0] & 0x80, opcode, data


class Hub:
    """Channels and their subscribed connections; the REST routes publish events through it."""

    def __init__(self, store):
        self.store = store
        self.channels = {}  # channel name -> list of WsConnection

    def sign(self, text):
        return hmac.new(self.store.pusher["secret"].encode(), text.encode(), hashlib.sha256).hexdigest()

    def publish(self, channel, event, data, skip=None):
        for conn in list(self.channels.get(channel, [])):
            if conn is not skip:
                conn.send({"event": event, "channel": channel, "data": data if isinstance(data, str) else json.dumps(data)})

    def subscribe(self, conn, channel, auth, channel_data):
        if channel.startswith(("private-", "presence-")):
            text = "%s:%s" % (conn.socket_id, channel) + (":" + (channel_data or "") if channel.startswith("presence-") else "")
            expected = "%s:%s" % (self.store.pusher["key"], self.sign(text))
            if not auth or not hmac.compare_digest(auth, expected):
                conn.send({"event": "pusher:subscription_error", "channel": channel,
                           "data": json.dumps({"type": "AuthError", "error": "Invalid signature", "status": 401})})
                return
        subscribers = self.channels.setdefault(channel, [])
        if conn not in subscribers:
            subscribers.append(conn)
        data = {}
        if channel.startswith("presence-"):
            member = json.loads(channel_data)
            conn.members[channel] = (str(member["user_id"]), member.get("user_info"))
            present = dict(c.members[channel] for c in subscribers if channel in c.members)
            data = {"presence": {"ids": list(present), "hash": present, "count": len(present)}}
            self.publish(channel, "pusher_internal:member_added", {"user_id": conn.members[channel][0],
                                                                   "user_info": conn.members[channel][1]}, skip=conn)
        conn.send({"event": "pusher_internal:subscription_succeeded", "channel": channel, "data": json.dumps(data)})

    def unsubscribe(self, conn, channel):
        if conn in self.channels.get(channel, []):
            self.channels[channel].remove(conn)
            if not self.channels[channel]:
                del self.channels[channel]
            member = conn.members.pop(channel, None)
            if member:
                self.publish(channel, "pusher_internal:member_removed", {"user_id": member[0]})

    def receive(self, conn, message):
        event, data = message.get("event"), message.get("data")
        if isinstance(data, str) and event and event.startswith("pusher:"):
            data = json.loads(data or "{}")
        if event == "pusher:ping":
            conn.send({"event": "pusher:pong", "data": "{}"})
        elif event == "pusher:subscribe":
            self.subscribe(conn, data["channel"], data.get("auth"), data.get("channel_data"))
        elif event == "pusher:unsubscribe":
            self.unsubscribe(conn, data["channel"])
        elif event and event.startswith("client-") and conn in self.channels.get(message.get("channel"), []) \
                and message["channel"].startswith(("private-", "presence-")):
            self.publish(message["channel"], event, data, skip=conn)


# ---------------------------------------------------------------- HTTP

def parse_multipart(body, ctype):
    boundary = re.search(r'boundary="?([^";]+)"?', ctype)
    fields, files = {}, {}
    if not boundary:
        return fields, files
    for part in body.split(b"--" + boundary.group(1).encode())[1:]:
        if part.startswith(b"--"):
            break
        head, _, data = part.partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        head = head.decode("utf-8", "replace")
        name = re.search(r'name="([^"]*)"', head)
        if not name:
            continue
        if re.search(r'filename="([^"]*)"', head):
            part_type = re.search(r"Content-Type:\s*([^\r\n]+)", head, re.I)
            files[name.group(1)] = (part_type.group(1).strip() if part_type else "application/octet-stream", data)
        else:
            fields.setdefault(name.group(1), []).append(data.decode("utf-8", "replace"))
    return fields, files


class Handler(BaseHTTPRequestHandler):
    store = None
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_SERVER_QUIET") != "1":
            super().log_message(fmt, *args)

    def field(self, name):
        values = self.form.get(name) or self.query.get(name)
        return values[0] if values else None

    def file_url(self, name):
        return self.store.file_url(self, self.files.get(name))

    def me(self):
        if self.user is None:
            raise ApiError(401, "Unauthenticated.")
        return self.user

    def reply(self, status, data, ctype="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self, method):
        parts = urlsplit(self.path)
        path = parts.path.strip("/")
        if method == "GET" and re.match(r"app/[^/]+$", path) and "websocket" in (self.headers.get("Upgrade") or "").lower():
            return self.websocket()
        if method == "GET" and path.startswith("files/") and path[6:] in self.store.files:
            return self.reply(200, self.store.files[path[6:]][1], self.store.files[path[6:]][0])
        self.query = parse_qs(parts.query, keep_blank_values=True)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                body += self.rfile.read(size)
                self.rfile.readline()
                if size == 0:
                    break
        ctype = self.headers.get("Content-Type") or ""
        self.form, self.files = {}, {}
        if ctype.startswith("application/x-www-form-urlencoded"):
            self.form = parse_qs(body.decode("utf-8"), keep_blank_values=True)
        elif ctype.startswith("multipart/form-data"):
            self.form, uploads = parse_multipart(body, ctype)
            for name, (file_type, data) in uploads.items():
                stored = "%s%s" % (secrets.token_hex(8), os.path.splitext(name)[1])
                self.store.files[stored] = (file_type, data)
                self.files[name] = stored
        auth = self.headers.get("Authorization") or ""
        token = auth[len("Bearer "):] if auth.startswith("Bearer ") else None
        with self.store.lock:
            self.user = self.store.user_for_token(token) if token else None
            for m, rx, fn in ROUTES:
                match = rx.match(path)
                if m == method and match:
                    self.args = match.groupdict()
                    try:
                        status, answer = 200, fn(self)
                    except ApiError as e:
                        status, answer = e.status, {"result": e.result, "message": e.message}
                        if e.result == "minimum_app_version":
                            answer["update_url"] = self.store.settings["update_url"]
                    break
            else:
                status, answer = 404, {"result": "error_message", "message": "Not found: %s %s" % (method, path)}
        self.reply(status, json.dumps(answer).encode("utf-8"))

    def websocket(self):
        key = self.headers.get("Sec-WebSocket-Key") or ""
        self.send_response(101, "Switching Protocols")
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", base64.b64encode(hashlib.sha1((key + WS_GUID).encode()).digest()).decode())
        self.end_headers()
        self.wfile.flush()
        hub, conn = self.store.hub, WsConnection(self.wfile)
        conn.send({"event": "pusher:connection_established",
                   "data": json.dumps({"socket_id": conn.socket_id, "activity_timeout": 120})})
        pending = b""
        try:
            while True:
                frame = read_frame(self.rfile)
                if frame is None:
                    break
                fin, opcode, data = frame
                if opcode == 8:
                    conn.send(data[:2], opcode=8)
                    break
                if opcode == 9:
                    conn.send(data, opcode=10)
                    continue
                if opcode in (0, 1):
                    pending += data
                    if fin:
                        text, pending = pending.decode("utf-8", "replace"), b""
                        with self.store.lock:
                            try:
                                hub.receive(conn, json.loads(text))
                            except (ValueError, KeyError, TypeError) as e:
                                conn.send({"event": "pusher:error", "data": json.dumps({"message": str(e), "code": 4200})})
        except OSError:
            pass
        finally:
            with self.store.lock:
                for channel in list(hub.channels):
                    hub.unsubscribe(conn, channel)
            self.close_connection = True

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_DELETE(self):
        self.handle_any("DELETE")


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--ws-port", type=int, default=None, help="also serve (REST and) websocket on this port")
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        Handler.store = Store(json.load(f), os.path.join(os.path.dirname(os.path.abspath(args.seed)), "files"))
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    Handler.store.link_seed_files("http://%s:%d/" % (args.host, server.server_address[1]))
    server.daemon_threads = True
    print("stand-in server on http://%s:%d/ (websocket ws://%s:%d/app/%s)" % (
        args.host, server.server_address[1], args.host, server.server_address[1], Handler.store.pusher["key"]), flush=True)
    if args.ws_port is not None:
        ws = ThreadingHTTPServer((args.host, args.ws_port), Handler)
        ws.daemon_threads = True
        threading.Thread(target=ws.serve_forever, daemon=True).start()
        print("websocket also on ws://%s:%d/app/%s" % (args.host, ws.server_address[1], Handler.store.pusher["key"]), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
