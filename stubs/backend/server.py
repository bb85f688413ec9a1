#!/usr/bin/env python3
"""Backend stand-in for the app (its own server cannot be had).

Serves every path the app calls, as form POSTs (GET works too), from a JSON data file read at
start:  python3 stubs/backend/server.py PORT DATAFILE [LOGFILE]   (PORT 0 picks a free port).
Python 3 standard library only. One line per request goes to stdout; inquiries, device info and
the web forms are appended to LOGFILE as JSON lines. Replies build their URLs from the request's
Host header: data strings like "images/x.png" or "terms.php" become http://<Host>/images/x.png,
and "{base}" inside a string becomes http://<Host>/. In list entries {"_repeat": N, "item": X}
stands for N copies of X with "{n}" (or "{n3}": zero padded to 3) replaced by 1..N.
"""
import hashlib
import html
import json
import math
import os
import re
import struct
import sys
import threading
import time
import zlib
from functools import lru_cache
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = {}
LOGFILE = None
LOCK = threading.Lock()


# ---------------------------------------------------------------- data

def _subst(v, n):
    if isinstance(v, str):
        return re.sub(r"\{n(\d?)\}", lambda m: str(n).zfill(int(m.group(1) or 0)), v)
    if isinstance(v, list):
        return [_subst(x, n) for x in v]
    if isinstance(v, dict):
        return {k: _subst(x, n) for k, x in v.items()}
    return v


def expand(v):
    if isinstance(v, list):
        out = []
        for e in v:
            if isinstance(e, dict) and "_repeat" in e:
                out += [_subst(expand(e["item"]), n) for n in range(1, int(e["_repeat"]) + 1)]
            else:
                out.append(expand(e))
        return out
    if isinstance(v, dict):
        return {k: expand(x) for k, x in v.items()}
    return v


REL = re.compile(r"^(images/\S+|[A-Za-z0-9_]+\.php(\?\S*)?)$")


def absolute(v, base):
    """Relative names and {base} tokens -> addresses on this server."""
    if isinstance(v, str):
        return base + v if REL.match(v) else v.replace("{base}", base)
    if isinstance(v, list):
        return [absolute(x, base) for x in v]
    if isinstance(v, dict):
        return {k: absolute(x, base) for k, x in v.items()}
    return v


def record(kind, **fields):
    if LOGFILE:
        line = json.dumps(dict(time=time.strftime("%Y-%m-%dT%H:%M:%S"), kind=kind, **fields),
                          ensure_ascii=False)
        with LOCK, open(LOGFILE, "a", encoding="utf-8") as f:
            f.write(line + "\n")


def find(items, key, value):
    return next((x for x in items if x.get(key) == value), None)


# ---------------------------------------------------------------- API replies

def fail(message, **extra):
    return dict(status="110", message=message, **extra)


def paged(p, items, key, count_key="totaldata"):
    """One page of items by current_page/data_perpage; a page past the end is a "110"."""
    try:
        cur, per = int(p.get("current_page", "1")), int(p.get("data_perpage", "10"))
    except ValueError:
        return fail("Invalid page", current_page=1, total_page=0)
    pages = math.ceil(len(items) / per) if per > 0 else 0
    if cur < 1 or per < 1:
        return fail("Invalid page", current_page=cur, total_page=pages)
    if not items:
        return fail("No data found", current_page=cur, total_page=0)
    if cur > pages:
        return fail("No more data", current_page=cur, total_page=pages)
    return {"status": "111", "message": "Data found", "current_page": cur, "total_page": pages,
            count_key: len(items), key: items[(cur - 1) * per:cur * per]}


def api_category(p):
    subs = [s for s in DATA.get("subcategories", []) if s.get("category_id") == p.get("categoryid")]
    if not subs:
        return fail("No category found")
    return dict(status="111", message="Data found", totalsubcategory=len(subs), subcategory=subs)


def first(v):
    return v[0] if isinstance(v, list) else v


def api_products(p):
    sid = p.get("id_subcategory")
    items = [{k: (first(v) if k == "item_image" else v) for k, v in x.items()
              if k in ("id_item", "id_subcategory", "item_image", "item_mrp", "item_name",
                       "item_productcode", "item_selingprice", "stock")}
             for x in DATA.get("products", []) if x.get("id_subcategory") == sid]
    if not items:
        return fail("No products found", current_page=1, total_page=0)
    return paged(p, items, "item", "totalitem")


def api_product_detail(p):
    x = find(DATA.get("products", []), "id_item", p.get("id_item"))
    if x is None:
        return fail("Product not found")
    sub = find(DATA.get("subcategories", []), "id_subcategory", x.get("id_subcategory")) or {}
    imgs = x.get("item_image", [])
    item = dict(x, item_image=imgs if isinstance(imgs, list) else [imgs],
                id_category=sub.get("category_id", ""),
                item_desurl="item_description.php?id=" + x["id_item"])
    return dict(status="111", message="Data found", item=item)


def api_offers(p):
    return dict(status="111", message="Data found", image_list=DATA.get("offers", []))


def api_sharing_text(p):
    return dict(status="111", message="Data found", sharing_text=DATA.get("sharing_text", ""))


INQUIRY_FIELDS = ("id_item", "name", "subject", "email", "mobile", "details")


def api_submit_inquiry(p):
    for k in INQUIRY_FIELDS:
        if not p.get(k, "").strip():
            return fail("Please enter " + k)
    if find(DATA.get("products", []), "id_item", p["id_item"]) is None:
        return fail("Product not found")
    record("inquiry", **{k: p[k] for k in INQUIRY_FIELDS})
    return dict(status="111", message="Thank you, your inquiry has been sent.")


def api_notifications(p):
    return paged(p, DATA.get("notifications", []), "notificationdata")


def with_urls(items, kind, idkey, share=False):
    out = []
    for x in items:
        x = dict(x, webview_url="%s_detail.php?id=%s" % (kind, x[idkey]))
        if share:
            x["share_url"] = "redirect.php?type=%s&id=%s" % (kind, x[idkey])
        out.append(x)
    return out


def api_events(p):
    return paged(p, with_urls(DATA.get("events", []), "event", "id_event", True), "eventdata")


def api_news(p):
    return paged(p, with_urls(DATA.get("news", []), "news", "id_news"), "newsdata")


def api_blog(p):
    return paged(p, with_urls(DATA.get("blogs", []), "blog", "id_blog"), "blogdata")


def api_photo_gallery(p):
    return paged(p, DATA.get("photo_categories", []), "maindata")


def api_photo_by_group(p):
    gid, urls = p.get("id_image_group"), None
    for c in DATA.get("photo_categories", []):
        groups = c.get("cat_data", [])
        if c.get("id_cat") == gid:   # the app sends the category's id_cat here
            urls = [u for g in groups for u in g["image_group_data"]["url"]]
            break
        g = find(groups, "id_image_group", gid)
        if g is not None and urls is None:
            urls = list(g["image_group_data"]["url"])
    if urls is None:
        return fail("Image group not found", current_page=1, total_page=0)
    return paged(p, urls, "url")


def api_video_list(p):
    return paged(p, DATA.get("videos", []), "maindata")


def api_company_detail(p):
    kind = p.get("api_detail_type")
    d = DATA.get("company", {}).get(kind)
    if kind not in ("contact_detail", "about_detail", "bank_detail"):
        return dict(status="220", message="Unknown detail type")
    if d is None:
        return dict(status="220", message="No details found")
    if kind == "about_detail":
        return dict(d, status="221", message="Data found")
    return dict(status="221", message="Data found", detail=d)


def api_about_version(p):
    return dict(DATA.get("version", {}), status="111", message="Data found")


def api_device_info(p):
    detail = p.get("detail", "")
    try:
        parsed = json.loads(detail)
    except ValueError:
        parsed = None
    record("device_info", detail=detail, parsed=parsed)
    return dict(status="111", message="Device info saved")


def api_check_sharurl(p):
    return dict(status="111", message="ok", url="redirect.php")


API = {"category.php": api_category, "products.php": api_products,
       "product_detail.php": api_product_detail, "offers_list.php": api_offers,
       "sharing_text.php": api_sharing_text,
       "submit_inquiry.php": api_submit_inquiry, "notifications.php": api_notifications,
       "events.php": api_events, "news.php": api_news, "blog.php": api_blog,
       "photo_gallery.php": api_photo_gallery, "photo_by_group.php": api_photo_by_group,
       "video_list.php": api_video_list, "company_detail.php": api_company_detail,
       "about_version.php": api_about_version, "device_info.php": api_device_info,
       "check_sharurl.php": api_check_sharurl}
PAGED = {"products.php", "notifications.php", "events.php", "news.php", "blog.php",
         "photo_gallery.php", "photo_by_group.php", "video_list.php"}
NO_KEY = {"check_sharurl.php"}   # the app sends only urlid there


# ---------------------------------------------------------------- web pages

def esc(s):
    return html.escape(str(s), quote=True)


def jss(*args):
    """Arguments as JavaScript literals for a script block."""
    return ", ".join(json.dumps(a, ensure_ascii=False) for a in args).replace("</", "<\\/")


def js(*args):
    """Arguments as JavaScript literals for an HTML attribute."""
    return esc(jss(*args))


def text(h):
    return re.sub(r"\s+", " ", html.unescape(re.sub(r"<[^>]+>", " ", h))).strip()


def page(title, body, script=""):
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'>"
            "<meta name='viewport' content='width=device-width,initial-scale=1'>"
            "<title>%s</title><style>body{font-family:sans-serif;margin:12px}img{max-width:100%%}"
            "a.b{display:block;padding:10px;margin:8px 0;background:#2e7d32;color:#fff;"
            "text-decoration:none;border-radius:4px}</style></head><body><h2>%s</h2>%s"
            "<script>%s</script></body></html>") % (esc(title), esc(title), body, script)


def link(href, label, call):
    """A link whose click calls a bridge; without the bridge the click just follows href."""
    return "<a class='b' href='%s' onclick='%s;return false'>%s</a>" % (esc(href), call, esc(label))


def pg_about(p, base):
    c = DATA.get("company", {}).get("about_detail", {})
    priv = absolute(c.get("privacyurl", "terms.php"), base)
    return page("About us", absolute(DATA.get("about_page", ""), base)
                + link(priv, "Privacy policy", "KimlopInterface.gotoPrivacy(%s)" % js(priv)))


def pg_terms(p, base):
    return page("Privacy policy and terms", absolute(DATA.get("terms_page", ""), base))


def pg_arji_list(p, base):
    body = ""
    for f in DATA.get("arji_forms", []):
        u = base + "item_arjidetails.php?id=" + f["id"]
        body += link(u, f["title"], "KimlopInterface.gotonextpage(%s)" % js(u, f["title"]))
    return page("Forms", body or "<p>No forms.</p>")


def pg_arji_details(p, base, method):
    f = find(DATA.get("arji_forms", []), "id", p.get("id"))
    if f is None:
        return 404, page("Not found", "<p>Unknown form.</p>")
    if method == "POST":
        record("arji", form_id=f["id"], fields={k: v for k, v in p.items() if k != "id"})
        return page(f["title"], "<p>Your application has been received.</p>")
    return page(f["title"], "<p>%s</p><form method='post' action='item_arjidetails.php?id=%s'>"
                "<input type='hidden' name='device_id' id='device_id'>"
                "<p><input name='name' placeholder='Name' required></p>"
                "<p><input name='mobile' placeholder='Mobile' required></p>"
                "<p><textarea name='details' placeholder='Details'></textarea></p>"
                "<p><button type='submit'>Submit</button></p></form>" % (esc(f["description"]), esc(f["id"])),
                "function sendDeviceId(id){document.getElementById('device_id').value=id;}")


def pg_franchise(p, base):
    u = base + "franchise_request_submit.php"
    return page("Franchise", "<p>Open a franchise store in your village.</p>"
                + link(u, "Request a franchise",
                       "EcomInterface.gotonextpage(%s)" % js(u, "Franchise request")))


def pg_franchise_submit(p, base, method):
    if method == "POST":
        record("franchise", fields=p)
        return page("Franchise request", "<p>Thank you, we will contact you soon.</p>")
    return page("Franchise request", "<form method='post' action='franchise_request_submit.php'>"
                "<p><input name='name' placeholder='Name' required></p>"
                "<p><input name='mobile' placeholder='Mobile' required></p>"
                "<p><input name='village' placeholder='Village / city'></p>"
                "<p><button type='submit'>Send</button></p></form>")


def pg_store(p, base):
    body = ""
    for s in DATA.get("stores", []):
        body += ("<div><h3>%s</h3><p>%s</p>" % (esc(s["name"]), esc(s["address"]))
                 + link("mailto:" + s["email"], s["email"], "KimlopInterface.email(%s)" % js(s["email"]))
                 + link("tel:" + s["mobile"], s["mobile"],
                        "KimlopInterface.mobile(%s)" % js(json.dumps({"mobile": s["mobile"]})))
                 + "</div>")
    return page("Our stores", body, "try{KimlopInterface.setPageTitle(%s)}catch(e){}" % jss("Our stores"))


def pg_all_notifications(p, base):
    body = "<span id='device_id' hidden></span>"
    for n in DATA.get("notifications", []):
        d = absolute(n["notification_description"], base)
        body += ("<div><h3>%s</h3>%s" % (esc(n["notification_name"]), d)
                 + link("#", "Share", "KimlopInterface.shareNotification(%s)"
                        % js(n["notification_name"], text(d))) + "</div>")
    return page("Notifications", body,
                "function sendDeviceId(id){document.getElementById('device_id').textContent=id;}")


POSTS = {"news": ("news", "id_news", "news_name", "news_description", "news_image", "openNews"),
         "event": ("events", "id_event", "event_name", "event_description", "event_image", "openEvent"),
         "blog": ("blogs", "id_blog", "blog_title", "blog_description", "blog_image", "openBlog")}


def post_of(kind, pid):
    t = POSTS.get(kind)
    return (t, find(DATA.get(t[0], []), t[1], pid)) if t else (None, None)


def pg_detail(kind):
    def h(p, base):
        t, x = post_of(kind, p.get("id"))
        if x is None:
            return 404, page("Not found", "<p>Unknown post.</p>")
        title, desc, img = x[t[2]], absolute(x[t[3]], base), absolute(x[t[4]], base)
        share = "%s\n%sredirect.php?type=%s&id=%s" % (text(desc), base, kind, x[t[1]])
        return page(title, "<img src='%s' onclick='KimlopAppInterface.openImageZoomView(%s)'>%s"
                    % (esc(img), js(img), desc),
                    "try{KimlopAppInterface.getSharingContent(%s)}catch(e){}" % jss(title, share))
    return h


def pg_item_description(p, base):
    x = find(DATA.get("products", []), "id_item", p.get("id"))
    if x is None:
        return 404, page("Not found", "<p>Unknown product.</p>")
    return page(x["item_name"], absolute(x.get("item_description", ""), base))


def pg_redirect(p, base):
    t, x = post_of(p.get("type"), p.get("id"))
    if x is None:
        return page("Shared link", "<p>Open this link in the app.</p>")
    u = base + "%s_detail.php?id=%s" % (p["type"], x[t[1]])
    return page(x[t[2]], "<p>Open this link in the app, or read it here:</p><a class='b' href='%s'>%s</a>"
                % (esc(u), esc(x[t[2]])))


def pg_convert(p, base, method):
    if method == "POST" and "share_url" in p:   # asked by sendUrlId below
        q = parse_qs(urlsplit(p["share_url"]).query)
        kind, pid = q.get("type", [""])[0], q.get("id", [""])[0]
        t, x = post_of(kind, pid)
        if x is None:
            return fail("Unknown shared link")
        return dict(status="111", message="Data found", type=kind, open=t[5],
                    webview_url="%s_detail.php?id=%s" % (kind, pid))
    return page("Opening…", "<p id='msg'>Opening the shared post…</p>",
                "function sendUrlId(url){var x=new XMLHttpRequest();"
                "x.open('POST','convert_share_url.php');"
                "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                "x.onload=function(){var r=JSON.parse(x.responseText);"
                "if(r.status=='111'){KimlopAppInterface[r.open](r.webview_url);}"
                "else{document.getElementById('msg').textContent=r.message;}};"
                "x.send('share_url='+encodeURIComponent(url));}")


PAGES = {"about_us.php": pg_about, "terms.php": pg_terms, "item_arjilist.php": pg_arji_list,
         "franchise_request.php": pg_franchise, "store.php": pg_store,
         "all_notifications.php": pg_all_notifications, "news_detail.php": pg_detail("news"),
         "event_detail.php": pg_detail("event"), "blog_detail.php": pg_detail("blog"),
         "item_description.php": pg_item_description, "redirect.php": pg_redirect}
FORM_PAGES = {"item_arjidetails.php": pg_arji_details,
              "franchise_request_submit.php": pg_franchise_submit,
              "convert_share_url.php": pg_convert}


# ---------------------------------------------------------------- images

@lru_cache(maxsize=256)
def png(name, size=96):
    """A solid square whose colour comes from the name."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    raw = (b"\x00" + bytes((r, g, b)) * size) * size

    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    server_version = "BackendStandIn/1.0"

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def handle_any(self, method):
        u = urlsplit(self.path)
        params = {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True).items()}
        if method == "POST":
            n = int(self.headers.get("Content-Length") or 0)
            body = self.rfile.read(n).decode("utf-8", "replace") if n else ""
            params.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
        segs = u.path.split("/")
        name, is_image = segs[-1], len(segs) > 2 and segs[-2] == "images"
        folder = "/".join(segs[:-2 if is_image else -1]) + "/"
        base = "http://%s%s" % (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2], folder)

        if is_image and re.match(r"^[A-Za-z0-9_.-]+\.png$", name):
            return self.send(200, "image/png", png(name[:-4]))
        if name in API:
            if name not in NO_KEY and params.get("apikey") != DATA.get("apikey"):
                reply = dict(status="220" if name == "company_detail.php" else "110",
                             message="Invalid apikey")
                if name in PAGED:
                    reply.update(current_page=1, total_page=0)
                # Retrofit (about_version.php) takes only a non-2xx reply as unsuccessful
                return self.send_json(403 if name == "about_version.php" else 200, reply)
            return self.send_json(200, absolute(API[name](params), base))
        if name in PAGES or name in FORM_PAGES:
            r = FORM_PAGES[name](params, base, method) if name in FORM_PAGES else PAGES[name](params, base)
            code, r = r if isinstance(r, tuple) else (200, r)
            if isinstance(r, dict):
                return self.send_json(code, absolute(r, base))
            return self.send(code, "text/html; charset=utf-8", r.encode("utf-8"))
        self.send(404, "text/plain; charset=utf-8", b"Not found\n")

    def send_json(self, code, obj):
        self.send(code, "application/json; charset=utf-8",
                  json.dumps(obj, ensure_ascii=False).encode("utf-8"), obj.get("status"))

    def send(self, code, ctype, data, status=None):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        print("%s %s %s %d%s" % (time.strftime("%H:%M:%S"), self.command, self.path, code,
                                 " status=%s" % status if status else ""), flush=True)

    def log_request(self, code="-", size="-"):
        pass   # send() prints one line per request


def main(argv):
    global DATA, LOGFILE
    port = int(argv[1]) if len(argv) > 1 else 8089
    datafile = argv[2] if len(argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)),
                                                          "data.json")
    LOGFILE = argv[3] if len(argv) > 3 else None
    with open(datafile, encoding="utf-8") as f:
        DATA = expand(json.load(f))
    httpd = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    httpd.daemon_threads = True
    print("Backend stand-in on http://127.0.0.1:%d/ data=%s log=%s"
          % (httpd.server_address[1], datafile, LOGFILE), flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main(sys.argv)
